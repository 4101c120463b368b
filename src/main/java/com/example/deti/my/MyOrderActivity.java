/*
 * Lists the user's orders under five tabs: all, awaiting payment, in customs clearance, awaiting
 * pickup and awaiting review. onCreate registers with DumpMessage, wires the views, builds the
 * handler and requests the first 20 orders of all kinds. A tab click stores the chosen tab in
 * status and calls listenerHandle, which highlights that tab in red and requests orders with the
 * server-side status filter for that tab. onStart repeats the same request, so returning to the
 * screen reloads the chosen tab. onMsg parses each reply into the orders field and posts the
 * request's type to the handler, which shows that list in a single MyOrderAdapter.
 */
package com.example.deti.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.deti.R;
import com.example.deti.adapter.MyOrderAdapter;
import com.example.deti.entity.Custom;
import com.example.deti.entity.Order;
import com.example.deti.http.ActivityTaskManager;
import com.example.deti.http.HttpManager;
import com.example.deti.http.HttpTask;
import com.example.deti.io.Setting;
import com.example.deti.main.DumpMessage;
import com.example.deti.parse.JsonParse;
import com.example.deti.user.IMsgBack;
import com.example.deti.util.AppMessage;

import java.util.HashMap;
import java.util.List;

/**
 * 我的订单
 * 
 */
public class MyOrderActivity extends Activity implements IMsgBack {

	private String Tag = MyOrderActivity.class.getSimpleName();

	private Handler handler;

	private TextView title;

	private ImageView backImage;

	private ListView listView;

	private List<Order> orders;

	private MyOrderAdapter myOrderAdapter;

	private ActivityTaskManager activityTaskManager;

	private TextView allText;

	private TextView needPayText;

	private TextView inCustomText;

	private TextView needTakeOverText;

	private TextView needValuateText;

	/**
	 * These five values are both the HttpTask type of a tab's request and the handler message for
	 * its reply; 28 is used the same way for the all-orders request sent from listenerHandle.
	 */
	public final int MSG_ALL_ORDER = 1001;

	public final int MSG_NEED_PAY = 1002;

	public final int MSG_IN_CUSTOM = 1003;

	public final int MSG_TAKE_OVER = 1004;

	public final int MSG_NEED_VALUATE = 1005;

	/**
	 * 全部
	 */
	private final int STATUS_ALL = 10;

	/**
	 * 待付款
	 */
	private final int STATUS_NEED_PAY = 11;

	/**
	 * 清关中
	 */
	private final int STATUS_IN_CUSTOM = 12;

	/**
	 * 待提货
	 */
	private final int STATUS_TAKE_OVER = 13;

	/**
	 * 待评价
	 */
	private final int STATUS_NEED_VALUATE = 14;

	/**
	 * 当前指定哪一个Tag
	 */
	private int status;

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);

		setContentView(R.layout.my_order_layout);

		// The key is released in onDestroy; without it, replies could still be delivered to this
		// destroyed activity.
		msgKey = DumpMessage.getInstance().RegistryCallback(this);

		// The order matters: initData colours the tab views found in init, and replies to its
		// request need the handler from initHandler.
		init();
		
		initHandler();

		initData();

	}
	
	@Override
	public void onStart(){
		super.onStart();
		// status starts at 0, which matches no tab constant, so the first onStart sends nothing
		// and the list comes from initData's request; after a tab has been chosen, every onStart
		// reloads it.
		listenerHandle();
	}

	private void init() {
		title = (TextView) findViewById(R.id.title);
		title.setText(R.string.my_order);
		backImage = (ImageView) findViewById(R.id.title_image_back);
		backImage.setOnClickListener(backListener);

		listView = (ListView) findViewById(R.id.order_list);

		listView.setFocusable(true);
		listView.requestFocus();
		listView.setFocusableInTouchMode(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(MyOrderActivity.this,
						MyOrderDetailActivity.class);
				// The row index is used directly on orders, so the field has to hold the list the
				// adapter is showing.
				intent.putExtra("orderId", orders.get(position).getId());
				startActivity(intent);
			}

		});

		allText = (TextView) findViewById(R.id.all_text);
		needPayText = (TextView) findViewById(R.id.need_pay);
		inCustomText = (TextView) findViewById(R.id.in_the_custom);
		needTakeOverText = (TextView) findViewById(R.id.need_take_over);
		needValuateText = (TextView) findViewById(R.id.need_valuate);

		allText.setOnClickListener(allListener);
		needPayText.setOnClickListener(needPayListener);
		inCustomText.setOnClickListener(inCustomListener);
		needTakeOverText.setOnClickListener(takeOverListener);
		needValuateText.setOnClickListener(valuateListener);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {

		// Starts with the all tab highlighted, matching the unfiltered request below.
		allText.setTextColor(getResources().getColor(R.color.red_warn));
		needPayText.setTextColor(getResources().getColor(R.color.black));
		inCustomText.setTextColor(getResources().getColor(R.color.black));
		needTakeOverText.setTextColor(getResources().getColor(R.color.black));
		needValuateText.setTextColor(getResources().getColor(R.color.black));

		if (activityTaskManager == null) {
			activityTaskManager = new ActivityTaskManager();
		}

		HashMap map = new HashMap<String, String>();
		map.put("cellphone", Setting.getInstance().getUserPhone());
		map.put("pageIndex", "" + 1);
		// Only this request sends a page size; the tab requests send page 1 without one.
		map.put("pageSize", "" + 20);
		HttpManager.getInstance().addTask(
				new HttpTask("http://203.0.113.1/Isonoe/client/order/getOrderList", MSG_ALL_ORDER, MyOrderActivity.this,map));

	}

	private void listenerHandle() {

		// Each branch highlights its own tab, turns the other four black and requests page 1 for
		// that tab.
		if (status == STATUS_ALL) {
			allText.setTextColor(getResources().getColor(R.color.red_warn));
			needPayText.setTextColor(getResources().getColor(R.color.black));
			inCustomText.setTextColor(getResources().getColor(R.color.black));
			needTakeOverText
					.setTextColor(getResources().getColor(R.color.black));
			needValuateText
					.setTextColor(getResources().getColor(R.color.black));
			HashMap map = new HashMap<String, String>();
			map.put("cellphone", Setting.getInstance().getUserPhone());
			map.put("pageIndex", "" + 1);
			// The all tab uses reply type 28 rather than MSG_ALL_ORDER and sends no status, so the
			// server returns orders of every status.
			HttpManager.getInstance().addTask(
					new HttpTask("http://203.0.113.1/Isonoe/client/order/getOrderList", 28,
							MyOrderActivity.this, map));

		} else if (status == STATUS_NEED_PAY) {
			allText.setTextColor(getResources().getColor(R.color.black));
			needPayText.setTextColor(getResources().getColor(R.color.red_warn));
			inCustomText.setTextColor(getResources().getColor(R.color.black));
			needTakeOverText
					.setTextColor(getResources().getColor(R.color.black));
			needValuateText
					.setTextColor(getResources().getColor(R.color.black));
			HashMap map = new HashMap<String, String>();
			map.put("cellphone", Setting.getInstance().getUserPhone());
			map.put("pageIndex", "" + 1);
			// The server filter value (10, 25, 30 or 40) is separate from the local tab constants
			// (11 to 14), which are only compared against status.
			map.put("status", "" + 10);
			HttpManager.getInstance().addTask(
					new HttpTask("http://203.0.113.1/Isonoe/client/order/getOrderList", MSG_NEED_PAY,
							MyOrderActivity.this, map));
		} else if (status == STATUS_IN_CUSTOM) {
			allText.setTextColor(getResources().getColor(R.color.black));
			needPayText.setTextColor(getResources().getColor(R.color.black));
			inCustomText.setTextColor(getResources().getColor(R.color.red_warn));
			needTakeOverText
					.setTextColor(getResources().getColor(R.color.black));
			needValuateText
					.setTextColor(getResources().getColor(R.color.black));
			HashMap map = new HashMap<String, String>();
			map.put("cellphone", Setting.getInstance().getUserPhone());
			map.put("pageIndex", "" + 1);
			map.put("status", "" + 25);
			HttpManager.getInstance().addTask(
					new HttpTask("http://203.0.113.1/Isonoe/client/order/getOrderList", MSG_IN_CUSTOM,
							MyOrderActivity.this, map));
		} else if (status == STATUS_TAKE_OVER) {
			allText.setTextColor(getResources().getColor(R.color.black));
			needPayText.setTextColor(getResources().getColor(R.color.black));
			inCustomText.setTextColor(getResources().getColor(R.color.black));
			needTakeOverText
					.setTextColor(getResources().getColor(R.color.red_warn));
			needValuateText
					.setTextColor(getResources().getColor(R.color.black));
			HashMap map = new HashMap<String, String>();
			map.put("cellphone", Setting.getInstance().getUserPhone());
			map.put("pageIndex", "" + 1);
			map.put("status", "" + 30);
			HttpManager.getInstance().addTask(
					new HttpTask("http://203.0.113.1/Isonoe/client/order/getOrderList", MSG_TAKE_OVER,
							MyOrderActivity.this, map));
		} else if (status == STATUS_NEED_VALUATE) {
			allText.setTextColor(getResources().getColor(R.color.black));
			needPayText.setTextColor(getResources().getColor(R.color.black));
			inCustomText.setTextColor(getResources().getColor(R.color.black));
			needTakeOverText
					.setTextColor(getResources().getColor(R.color.black));
			needValuateText
					.setTextColor(getResources().getColor(R.color.red_warn));
			HashMap map = new HashMap<String, String>();
			map.put("cellphone", Setting.getInstance().getUserPhone());
			map.put("pageIndex", "" + 1);
			map.put("status", "" + 40);
			HttpManager.getInstance().addTask(
					new HttpTask("http://203.0.113.1/Isonoe/client/order/getOrderList", MSG_NEED_VALUATE,
							MyOrderActivity.this, map));
		}

	}

	private void initHandler() {
		handler = new Handler() {

			@Override
			public void dispatchMessage(Message msg) {

				switch (msg.what) {
				case 28:

					// Type 28 builds a new adapter whenever a list came back, replacing the old
					// one instead of updating it.
					if (orders != null) {
						myOrderAdapter = new MyOrderAdapter(MyOrderActivity.this,
								orders);
						listView.setAdapter(myOrderAdapter);
					} else if (myOrderAdapter != null) {
						// no list in the reply: the rows on screen must go with it
						myOrderAdapter.orders = orders;
						myOrderAdapter.notifyDataSetChanged();
					}
					break;

				case 4:
					if (msg.obj != null) {
						Toast.makeText(MyOrderActivity.this, msg.obj.toString(),
								Toast.LENGTH_LONG).show();
					}
					break;

				// The tab replies share one adapter: the first reply creates it, and later replies
				// swap in the new list and refresh the rows.
				case MSG_ALL_ORDER:
					if (myOrderAdapter == null) {
						myOrderAdapter = new MyOrderAdapter(MyOrderActivity.this,
								orders);
						listView.setAdapter(myOrderAdapter);
					} else {
						myOrderAdapter.orders = orders;
						myOrderAdapter.notifyDataSetChanged();
					}
					break;

				case MSG_NEED_PAY:
					if (myOrderAdapter == null) {
						myOrderAdapter = new MyOrderAdapter(MyOrderActivity.this,
								orders);
						listView.setAdapter(myOrderAdapter);
					} else {
						myOrderAdapter.orders = orders;
						myOrderAdapter.notifyDataSetChanged();
					}
					break;

				case MSG_IN_CUSTOM:

					if (myOrderAdapter == null) {
						myOrderAdapter = new MyOrderAdapter(MyOrderActivity.this,
								orders);
						listView.setAdapter(myOrderAdapter);
					} else {
						myOrderAdapter.orders = orders;
						myOrderAdapter.notifyDataSetChanged();
					}
					break;

				case MSG_TAKE_OVER:
					if (myOrderAdapter == null) {
						myOrderAdapter = new MyOrderAdapter(MyOrderActivity.this,
								orders);
						listView.setAdapter(myOrderAdapter);
					} else {
						myOrderAdapter.orders = orders;
						myOrderAdapter.notifyDataSetChanged();
					}
					break;

				case MSG_NEED_VALUATE:
					if (myOrderAdapter == null) {
						myOrderAdapter = new MyOrderAdapter(MyOrderActivity.this,
								orders);
						listView.setAdapter(myOrderAdapter);
					} else {
						myOrderAdapter.orders = orders;
						myOrderAdapter.notifyDataSetChanged();
					}
					break;
				}
			}

		};
	}

	@Override
	public void onDestroy() {
		// Unregistering stops new replies from being delivered to onMsg, and clearing the task
		// list ends this activity's pending requests.
		super.onDestroy();

		if (msgKey != null) {
			DumpMessage.getInstance().UnRegistryCallback(msgKey);
		}

		if (activityTaskManager != null) {
			activityTaskManager.clearTaskList();
		}

	}

	View.OnClickListener backListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			MyOrderActivity.this.finish();
		}
	};

	/**
	 * 点击全部
	 */
	View.OnClickListener allListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Every tab listener only sets status and calls listenerHandle, so highlighting and
			// the request always follow the stored tab.
			status = STATUS_ALL;
			listenerHandle();
			
		}
	};

	/**
	 * 待付款
	 */
	View.OnClickListener needPayListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			status = STATUS_NEED_PAY;

			listenerHandle();
		}

	};

	/**
	 * 清关中
	 */
	View.OnClickListener inCustomListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			status = STATUS_IN_CUSTOM;
			listenerHandle();
		}

	};

	/**
	 * 待提货
	 */
	View.OnClickListener takeOverListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			status = STATUS_TAKE_OVER;
			listenerHandle();
		}

	};

	/**
	 * 待评价
	 */
	View.OnClickListener valuateListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			status = STATUS_NEED_VALUATE;
			listenerHandle();
		}

	};

	private String msgKey;

	@Override
	public void onMsg(AppMessage msg) {
		Log.i(Tag, msg.toString());

		int type = msg.getMsgType();

		// One message is taken from the handler for each reply; the reply's type becomes its what
		// and selects the handler case.
		Message msgLocal = handler.obtainMessage();

		switch (type) {

		case 28:
			Custom custom = JsonParse.getPerson(msg.getMsg(), Custom.class);
			
				msgLocal.what = 28;
				// The list goes through the orders field, not msg.obj, so the handler shows
				// whatever list is stored when it runs, even if that list is null.
				orders = custom.getOrderList();
				handler.sendMessage(msgLocal);

			break;

		case MSG_ALL_ORDER:
			Custom updateCustom = JsonParse.getPerson(msg.getMsg(),
					Custom.class);

			// Only this reply checks for a null parse; in that case nothing is posted and the list
			// on screen stays as it was.
			if (updateCustom != null) {
				msgLocal.what = MSG_ALL_ORDER;
				// The new list replaces the previous tab's list as a whole; it is never merged
				// with it.
				orders = null;
				orders = updateCustom.getOrderList();
				handler.sendMessage(msgLocal);
			}
			

			break;

		case MSG_NEED_PAY:

			Custom needPay = JsonParse.getPerson(msg.getMsg(), Custom.class);
				msgLocal.what = MSG_NEED_PAY;
				orders = null;
				orders = needPay.getOrderList();
				handler.sendMessage(msgLocal);

			
			break;

		case MSG_IN_CUSTOM:

			Custom inCustom = JsonParse.getPerson(msg.getMsg(), Custom.class);
			msgLocal.what = MSG_IN_CUSTOM;
			orders = null;
			orders = inCustom.getOrderList();
			handler.sendMessage(msgLocal);

			break;
		case MSG_TAKE_OVER:

			Custom takeCustom = JsonParse.getPerson(msg.getMsg(), Custom.class);
			msgLocal.what = MSG_TAKE_OVER;
			orders = null;
			orders = takeCustom.getOrderList();
			handler.sendMessage(msgLocal);

			break;

		case MSG_NEED_VALUATE:
			Custom valuateCustom = JsonParse.getPerson(msg.getMsg(),
					Custom.class);

			msgLocal.what = MSG_NEED_VALUATE;
			orders = null;
			orders = valuateCustom.getOrderList();
			handler.sendMessage(msgLocal);

			break;

		}
	}

}
