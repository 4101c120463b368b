/*
 * Lets the user rate each item of an order passed in through the Intent. init builds a
 * CommentAdapter over the order's details and shares allData with it. The confirm button later
 * reads allData by position to build one map per item, then sends the list to HttpManager as
 * request type 31. onMsg parses the reply and posts it to the Handler: success shows a toast and
 * closes the screen, and failure shows the server's message.
 */
package com.example.deti.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.deti.R;
import com.example.deti.adapter.CommentAdapter;
import com.example.deti.entity.Order;
import com.example.deti.entity.Usual;
import com.example.deti.http.ActivityTaskManager;
import com.example.deti.http.HttpManager;
import com.example.deti.http.HttpTask;
import com.example.deti.io.Setting;
import com.example.deti.main.DumpMessage;
import com.example.deti.parse.JsonParse;
import com.example.deti.user.IMsgBack;
import com.example.deti.util.AppMessage;
import com.example.deti.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评价订单
 */
public class CommentActivity extends Activity implements IMsgBack {
	private String msgKey;
	private static final String Tag = CommentActivity.class.getSimpleName();

	private ImageView backImage;
	private ListView listView;
	private TextView title;
	private TextView verify_valuate;

	private Handler handler;

	/**
	 * Supplied by the caller as the "order" extra; if it is absent, no list is set up.
	 */
	private Order order;

	private ImageLoader imageLoader;

	/**
	 * Shared with CommentAdapter; verifyListener expects entry j to belong to order detail j and
	 * to hold the comment and the score values as Strings.
	 */
	private List<HashMap<String, Object>> allData = new ArrayList<HashMap<String, Object>>();
	private ActivityTaskManager activityTaskManager;
	/**
	 * Read from the "orderId" extra, defaulting to 0, and sent only in the first map of the
	 * request.
	 */
	private int orderId;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_order_layout);
		msgKey = DumpMessage.getInstance().RegistryCallback(this);
		Intent intent = getIntent();
		order = (Order) intent.getSerializableExtra("order");
		orderId = intent.getIntExtra("orderId", 0);
		init();
		// initHandler runs after init, which works because init sends no request, so nothing
		// reaches onMsg before the handler exists.
		initHandler();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void init() {
		activityTaskManager = new ActivityTaskManager();
		title = (TextView) findViewById(R.id.title);
		title.setText(R.string.valuate_order_text);
		backImage = (ImageView) findViewById(R.id.title_image_back);
		backImage.setOnClickListener(backListener);
		listView = (ListView) findViewById(R.id.comment_list);
		verify_valuate = (TextView) findViewById(R.id.verify_valuate);
		verify_valuate.setOnClickListener(verifyListener);
		if (imageLoader == null) {
			imageLoader = ImageLoader.getInstance();
		}
		if (order != null) {
			CommentAdapter commentAdapter = new CommentAdapter(this,
					order.getOrderDetails(), imageLoader, allData);
			listView.setAdapter(commentAdapter);
			Util.setListViewHeightBasedOnChildren(listView);
		}
	}

	private void initHandler() {
		handler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				case 4:
					if (msg.obj != null) {
						Toast.makeText(CommentActivity.this, msg.obj.toString(),
								Toast.LENGTH_LONG).show();
					}
					break;
				// Type 31 means the comments were accepted, and the screen closes after the toast.
				case 31:
					Util.showToast(R.string.comment_success,CommentActivity.this);
					finish();
					break;

				}
			}
		};
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (activityTaskManager != null)
			activityTaskManager.clearTaskList();
		if (msgKey != null)
			DumpMessage.getInstance().UnRegistryCallback(msgKey);
		if (imageLoader != null) {
			// Both the disk cache and the memory cache of the image loader are emptied when this
			// screen is destroyed.
			imageLoader.clearDiskCache();
			imageLoader.clearMemoryCache();
		}

	}

	@Override
	public void onMsg(AppMessage appMessage) {
		Log.i(Tag, appMessage.toString());
		int msgType = appMessage.getMsgType();
		Usual temp;
		// The message is filled here but acted on by the handler, which does all the UI work.
		Message msg = handler.obtainMessage();
		switch (msgType) {
		case 31:
			Log.i(Tag, appMessage.getMsg());
			temp = JsonParse.getPerson(appMessage.getMsg(), Usual.class);
			// Usual is read only for its result flag and its message; other reply types are
			// ignored here.
			if (temp.isResult()) {
				msg.what = 31;

				handler.sendMessage(msg);
			} else {
				msg.what = 4;
				msg.obj = temp.getMessage();
				handler.sendMessage(msg);
			}
			break;
		}
	}

	View.OnClickListener backListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	View.OnClickListener verifyListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// One map per order detail, in the same order as the list rows.
			ArrayList<HashMap<String, String>> estimateNoSum = new ArrayList<HashMap<String, String>>();
			String obj = null;
			boolean isfirst = true;
			// Requires a non-null order and an allData entry for every order detail.
			for (int j = 0; j < order.getOrderDetails().size(); j++) {
				HashMap<String, String> temp = new HashMap<String, String>();
				// 用户与订单信息只放在第一条里
				if (isfirst) {
					temp.put("cellphone", Setting.getInstance().getUserPhone());
					temp.put("orderId", "" + orderId);
					isfirst = false;
				}
				// Each detail's design-detail id is sent under the orderDetailIds key.
				temp.put("orderDetailIds", "" + order.getOrderDetails().get(j).getDesignDetailId());
				// A row with no comment entered still sends the comment key, with an empty string.
				if (allData.get(j).get("comment") == null) {
					temp.put("comment", "");
				} else {
					try {
						obj = URLEncoder.encode((String) allData.get(j).get("comment"), "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					try {
						obj = URLDecoder.decode(obj, "utf-8");
					} catch (
							UnsupportedEncodingException e

					) {
						e.printStackTrace();
					}
					temp.put("comment", obj);
				}

				// The scores are cast to String, so the adapter has to store them as Strings.
				temp.put("designScore", (String) allData.get(j).get("designScore"));
				temp.put("detailScore", (String) allData.get(j).get("detailScore"));
				temp.put("modelScore", (String) allData.get(j).get("modelScore"));
				temp.put("expressScore", (String) allData.get(j).get("expressScore"));
				temp.put("packingScore", (String) allData.get(j).get("packingScore"));
				temp.put("totalScore", (String) allData.get(j).get("totalScore"));

				estimateNoSum.add(temp);

			}
			// The whole list is sent as one type-31 task, and its reply arrives in onMsg.
			HttpManager.getInstance().addTask(
					new HttpTask("http://203.0.113.10/Isonoe/client/order/addComment", 31, CommentActivity.this, estimateNoSum, true));
		}
	};
}
