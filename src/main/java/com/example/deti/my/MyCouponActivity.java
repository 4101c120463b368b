/*
 * Fetches the logged-in user's coupons and shows each with its name and amount. onCreate sends one
 * getCouponList request with the stored phone. onMsg parses the reply and posts either the coupon
 * list or the server's message to the handler, which installs a new CouponAdapter or shows a
 * toast. CouponAdapter reads couponList straight from the activity, so the list refreshes by
 * replacing that field and setting a fresh adapter. When opened with isReturn, tapping a coupon
 * returns its id and amount to the caller.
 */
package com.example.deti.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.deti.R;
import com.example.deti.entity.Coupon;
import com.example.deti.entity.Custom;
import com.example.deti.http.ActivityTaskManager;
import com.example.deti.http.HttpManager;
import com.example.deti.http.HttpTask;
import com.example.deti.io.Setting;
import com.example.deti.main.DumpMessage;
import com.example.deti.main.PayOrderActivity;
import com.example.deti.parse.JsonParse;
import com.example.deti.user.IMsgBack;
import com.example.deti.util.AppMessage;

import java.util.HashMap;
import java.util.List;

/**
 * 我的优惠券；从下单页进入(isReturn)时点击优惠券返回其id和金额
 */
public class MyCouponActivity extends Activity implements IMsgBack {
	private static final String SERVER_URL = "http://203.0.113.10/Isonoe";
	private static final int MSG_SHOW_TOAST = 4;
	private static final int MSG_GET_COUPON_LIST_HTTP = 21;

	private ListView coupon_list;
	private List<Coupon> couponList;
	private boolean isReturn;

	private Handler handler;
	private String msgKey;
	private ActivityTaskManager activityTaskManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_coupon_layout);
		// Without the extra the screen is a plain list and row taps do nothing.
		isReturn = getIntent().getBooleanExtra("isReturn", false);
		coupon_list = (ListView) findViewById(R.id.coupon_list);
		coupon_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (isReturn) {
					Intent data = new Intent();
					// position indexes couponList, the list the current adapter draws, so the
					// returned id and amount belong to the tapped coupon.
					data.putExtra("couponId", couponList.get(position).getId());
					data.putExtra("savedMoney", couponList.get(position).getMoney());
					// The result code is PayOrderActivity.COUPON_REQUEST_CODE, so the caller
					// matches on that value.
					setResult(PayOrderActivity.COUPON_REQUEST_CODE, data);
					finish();
				}
			}
		});
		initHandler();
		msgKey = DumpMessage.getInstance().RegistryCallback(this);
		activityTaskManager = new ActivityTaskManager();

		HashMap<String, String> parameter = new HashMap<String, String>();
		parameter.put("cellphone", Setting.getInstance().getUserPhone());
		HttpTask httpTask = new HttpTask(SERVER_URL + "/client/customer/getCouponList",
				MSG_GET_COUPON_LIST_HTTP, this, parameter);
		activityTaskManager.addTask(httpTask);
		HttpManager.getInstance().addTask(httpTask);
	}

	@SuppressWarnings("unchecked")
	private void initHandler() {
		handler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				case MSG_GET_COUPON_LIST_HTTP:
					// The field is replaced before the adapter is created, because CouponAdapter
					// reads couponList on every call.
					couponList = (List<Coupon>) msg.obj;
					coupon_list.setAdapter(new CouponAdapter());
					break;
				case MSG_SHOW_TOAST:
					if (msg.obj != null) {
						Toast.makeText(MyCouponActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
					}
					break;
				}
			}
		};
	}

	@Override
	public void onDestroy() {
		// Unregisters the callback, clears tracked tasks and removes pending handler messages, so
		// a late reply does not reach a finished screen.
		super.onDestroy();
		if (msgKey != null) {
			DumpMessage.getInstance().UnRegistryCallback(msgKey);
		}
		if (activityTaskManager != null) {
			activityTaskManager.clearTaskList();
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void onMsg(AppMessage appMessage) {
		// Replies of other types are ignored.
		if (appMessage.getMsgType() != MSG_GET_COUPON_LIST_HTTP) {
			return;
		}
		Custom persion = JsonParse.getPerson(appMessage.getMsg(), Custom.class);
		if (persion == null) {
			return;
		}
		// Views change only in the handler, which onCreate built on the main thread.
		Message successMsg = handler.obtainMessage();
		if (persion.isResult()) {
			successMsg.what = MSG_GET_COUPON_LIST_HTTP;
			successMsg.obj = persion.getCouponList();
		} else {
			successMsg.what = MSG_SHOW_TOAST;
			successMsg.obj = persion.getMessage();
		}
		handler.sendMessage(successMsg);
	}

	// 优惠券列表
	class CouponAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list before the first reply counts as zero rows, so the list draws empty
			// instead of failing.
			return couponList == null ? 0 : couponList.size();
		}

		@Override
		public Object getItem(int position) {
			return couponList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is just the position, not the coupon's id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reused rows are refilled with both texts every time, so no values are left over from
			// an earlier coupon.
			if (convertView == null) {
				convertView = LayoutInflater.from(MyCouponActivity.this).inflate(R.layout.coupon_item, parent, false);
			}
			TextView coupon_name = (TextView) convertView.findViewById(R.id.coupon_name);
			TextView coupon_money = (TextView) convertView.findViewById(R.id.coupon_money);
			coupon_name.setText(couponList.get(position).getName());
			// The amount and the R.string.yuan text are joined with no separator, so 20 becomes
			// "20" followed by that text.
			coupon_money.setText(couponList.get(position).getMoney() + getString(R.string.yuan));
			return convertView;
		}
	}
}
