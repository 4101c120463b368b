/*
 * Shows one order fetched from the server by its id, and lets the user cancel it, confirm receipt,
 * open the comment screen or save an order note. Each server call is an HttpTask tagged with a
 * number (29 fetch, 32 cancel, 33 confirm receipt, 65 note) and given to HttpManager with this
 * activity as the callback. onMsg receives replies by that type, parses the JSON and posts a
 * Message with the same number, or 4 carrying the server's message, to a Handler that updates the
 * views. The fetched Order is kept in a field that initData reads, and replies typed 57 go
 * straight to weixin to start a payment.
 */
package com.example.deti.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.deti.R;
import com.example.deti.adapter.OrderDetailAdapter;
import com.example.deti.entity.Order;
import com.example.deti.entity.PayOrder;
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
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class MyOrderDetailActivity extends Activity implements IMsgBack{
	private String Tag = MyOrderDetailActivity.class.getSimpleName();
	
	private ActivityTaskManager activityTaskManager;
	/**
	 * Key returned by DumpMessage when this activity registers in onCreate; onDestroy passes it
	 * back to unregister.
	 */
	private String msgKey;
	/**
	 * Built in initHandler on the main thread; onMsg posts every view-related result through it so
	 * views are touched on that thread.
	 */
	private Handler handler;
	// 需要支付
	private final int needPay = 10;
	// 支付成功
	private final int alreayPay = 20;
	// 在海关
	private final int inCustom = 25;
	// 已经发货
	private final int alreay_fahuo = 30;
	// 需要评价
	private final int neddValuate = 40;
	// 交易成功
	private final int tradeSuccess = 99;
	// 交易失败
	private final int tradeFail = 0;

	private ImageView backImage;
	/**
	 * Taken from the launching Intent; it is 0 when the extra is absent, and that 0 is still sent
	 * as orderId in every request.
	 */
	private int orderId;
	private TextView title;
	private TextView order_take_over_person;
	private TextView order_phone_number;
	private TextView order_detail_address;
	private TextView order_detail_status;
	private ListView listView;
	private TextView post_code_money;
	private TextView coupon_money;
	private TextView real_pay_money;
	private TextView order_detail_number;
	private TextView order_finish_time;
	/**
	 * Null until a successful getOrderInfo reply is parsed in onMsg; initData skips everything
	 * while it is null, and the comment screen may receive it as null if opened earlier.
	 */
	private Order order;
	private EditText other_words;
	private LinearLayout valuate_order;
	private LinearLayout already_fahuo;
	private LinearLayout only_can_cancel;
	private TextView keep_order;
	
	/**
	 * Created and registered in init; weixin uses it to send the payment request and
	 * isWXAppInstalledAndSupported uses it to check the app.
	 */
	private IWXAPI api;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_detail_layout);
		// Registration comes before init, because init already queues the first request.
		msgKey = DumpMessage.getInstance().RegistryCallback(this);
	    orderId = getIntent().getIntExtra("orderId", 0);
		// initHandler must run before init: a reply to the fetch queued there ends in onMsg, which
		// calls handler.obtainMessage and needs a non-null handler.
		initHandler();
		init();
	}
	
	private void init(){
		activityTaskManager = new ActivityTaskManager();
		api = WXAPIFactory.createWXAPI(this, null);
        // Registration happens once here, before weixin can call sendReq on the same object.
        api.registerApp("YOUR_WECHAT_APP_ID");
		title = (TextView) findViewById(R.id.title);
		title.setText(R.string.order_detail_title);
		backImage = (ImageView) findViewById(R.id.title_image_back);
		backImage.setOnClickListener(backListener);
		order_take_over_person = (TextView) findViewById(R.id.order_take_over_person);
		order_phone_number = (TextView) findViewById(R.id.order_phone_number);
		order_detail_address = (TextView) findViewById(R.id.order_detail_address);
		order_detail_status = (TextView) findViewById(R.id.order_detail_status);
		listView = (ListView) findViewById(R.id.order_detail_list);
		post_code_money = (TextView) findViewById(R.id.post_code_money);
		coupon_money = (TextView) findViewById(R.id.coupon_money);
		real_pay_money = (TextView) findViewById(R.id.real_pay_money);
		order_detail_number = (TextView) findViewById(R.id.order_detail_number);
		order_finish_time = (TextView) findViewById(R.id.order_finish_time);
		other_words = (EditText) findViewById(R.id.other_words); 
		valuate_order = (LinearLayout) findViewById(R.id.valuate_order);
		already_fahuo = (LinearLayout) findViewById(R.id.already_fahuo);
		only_can_cancel = (LinearLayout) findViewById(R.id.only_can_cancel);
		keep_order = (TextView) findViewById(R.id.keep_order);
		TextView valuate_order_text = (TextView) findViewById(R.id.valuate_order_text);
		TextView cancel_order = (TextView) findViewById(R.id.cancel_order);
		TextView verify_shouhuo = (TextView) findViewById(R.id.verify_shouhuo);
		verify_shouhuo.setOnClickListener(verifyShou);
		cancel_order.setOnClickListener(cancelListener);
		valuate_order_text.setOnClickListener(valuateListener);
		keep_order.setOnClickListener(keepMessageListener);
		HashMap<String , String> map = new HashMap<String,String>();
		map.put("cellphone", Setting.getInstance().getUserPhone());
		map.put("orderId", orderId + "");
		// Tag 29 pairs this request with case 29 in onMsg; the user is identified by the phone
		// stored in Setting plus this orderId.
		HttpManager.getInstance().addTask(new HttpTask("http://203.0.113.40/Isonoe/client/order/getOrderInfo", 29, this, map));
	}
	
	
	View.OnClickListener valuateListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(MyOrderDetailActivity.this,CommentActivity.class);
			Bundle bundle = new Bundle();
			// Both the whole order and the bare orderId are passed, so the comment screen gets the
			// id even when the order has not loaded yet.
			bundle.putSerializable("order", order);
			intent.putExtra("orderId", orderId);
			intent.putExtras(bundle);
			MyOrderDetailActivity.this.startActivity(intent);
		}
	};
	
	
	// 补充订单留言
	View.OnClickListener keepMessageListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			HashMap<String,String> map = new HashMap<String,String>();
			map.put("cellphone", Setting.getInstance().getUserPhone());
			map.put("orderId", orderId + "");
			// The note box's current text is sent as is, even when empty; a successful reply (65)
			// shows a toast and leaves this screen open.
			map.put("message", other_words.getText().toString());
			HttpManager.getInstance().addTask(new HttpTask("http://203.0.113.40/Isonoe/client/order/updateMessage", 65, MyOrderDetailActivity.this, map));
		}
	};

	
	// 取消订单
	View.OnClickListener cancelListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			HashMap<String , String> map = new HashMap<String,String>();
			map.put("cellphone", Setting.getInstance().getUserPhone());
			map.put("orderId", orderId + "");
			map.put("cancelReason", "");
			// The reply comes back as type 32; on success the handler toasts and closes this
			// screen.
			HttpManager.getInstance().addTask(new HttpTask("http://203.0.113.40/Isonoe/client/order/cancelOrder", 32, MyOrderDetailActivity.this, map));
		}

	};
	
	// 确认收货
	View.OnClickListener verifyShou = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			HashMap<String , String> map = new HashMap<String,String>();
			map.put("cellphone", Setting.getInstance().getUserPhone());
			map.put("orderId", orderId + "");
			// The reply comes back as type 33; on success the handler toasts and closes this
			// screen.
			HttpManager.getInstance().addTask(new HttpTask("http://203.0.113.40/Isonoe/client/order/confirmReceipt", 33, MyOrderDetailActivity.this, map));
		}
	};

	
	
	
	
	
	/**
	 * 判断微信是否安装以及是否支持微信支付api
	 * 
	 * @param wx_api IWXAPI对象
	 * @return true:安装并支持微信支付 false:未安装或不支持
	 */
	private boolean isWXAppInstalledAndSupported(IWXAPI wx_api)
	{
		boolean isWXAppInstalledAndSupported = wx_api.isWXAppInstalled();
		// The && short-circuits, so isWXAppSupportAPI is only asked when the app is installed; a
		// toast is shown if either check fails.
		isWXAppInstalledAndSupported = isWXAppInstalledAndSupported && wx_api.isWXAppSupportAPI();
		if (!isWXAppInstalledAndSupported) {
			Util.showToast(R.string.not_install_weixin, MyOrderDetailActivity.this);
		}

	    return isWXAppInstalledAndSupported;
	}
	
	
	
	View.OnClickListener backListener = new View.OnClickListener() {

		public void onClick(View v) {
			MyOrderDetailActivity.this.finish();
		}
	};
	
	
	
	
	
	
	
	
	/**
	 * Fills every view from the order field; it runs on the handler after message 29, when onMsg
	 * has already stored the parsed order.
	 */
	private void initData(){
		if (order != null) {
			order_take_over_person.setText(order.getName());
			order_phone_number.setText(order.getRealCellphone());
			// Province, city and street are joined with no separator between them.
			StringBuffer sb = new StringBuffer(order.getProvince()).append(order.getCity()).append(order.getStreet());
			order_detail_address.setText(sb.toString());
			// The status arrives as a string and is parsed to an int; for example "30" shows the
			// already_fahuo panel and "40" the valuate_order panel. Only the panel matching the
			// status is made visible here, and the other panels are never changed by this method.
			switch (Integer.parseInt(order.getStatus())) {
				case tradeFail:
					order_detail_status.setText(R.string.trade_fail);
					break;
				case needPay:
					only_can_cancel.setVisibility(View.VISIBLE);
					order_detail_status.setText(R.string.need_pay);
					break;
				case alreayPay:
					order_detail_status.setText(R.string.already_pay);
					break;
				case inCustom:
					order_detail_status.setText(R.string.in_the_custom_1);
					break;
				case alreay_fahuo:
					already_fahuo.setVisibility(View.VISIBLE);
					order_detail_status.setText(R.string.already_deliver);
					break;
				case neddValuate:
					valuate_order.setVisibility(View.VISIBLE);
					order_detail_status.setText(R.string.need_evaluate);
					break;
				case tradeSuccess:
					order_detail_status.setText(R.string.trade_success);
					break;
				// Any number without a case, such as 50, falls here and shows the parse_fail text.
				default:
					order_detail_status.setText(R.string.parse_fail);
					break;
			}
			OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter(this, order.getOrderDetails());
			listView.setAdapter(orderDetailAdapter);
			Util.setListViewHeightBasedOnChildren(listView);
			post_code_money.setText(Util.toTwoNumber(order.getFreightPrice()));
			// The coupon amount is designPrice minus price; for example a design price of 120 and
			// a paid price of 100 give 20, which goes through Util.toTwoNumber.
			coupon_money.setText(Util.toTwoNumber(order.getDesignPrice()-order.getPrice()));
			// The paid price is shown by plain string concatenation, unlike the freight and coupon
			// amounts, which go through Util.toTwoNumber.
			real_pay_money.setText(order.getPrice() + "");
			order_detail_number.setText(order.getSerialNumber());
			order_finish_time.setText(Util.getTimeToString(order.getAddTime().getTime()));
			// Pre-fills the note box with the stored message, so saving without editing sends the
			// same text back.
			other_words.setText(order.getMessage());
		}
	}
	
	
	/**
	 * 初始化handler
	 */
	private void initHandler(){
		handler = new Handler(){
			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what){
				case 29: // 获取订单信息返回
					initData();
					break;
				case 32:
					Util.showToast(R.string.cancel_order_success, MyOrderDetailActivity.this);
					MyOrderDetailActivity.this.finish();
					break;
				case 33:
					Util.showToast(R.string.verify_shouhuo_success, MyOrderDetailActivity.this);
					MyOrderDetailActivity.this.finish();
					break;
				case 65:
					Util.showToast(R.string.keep_message_sccess, MyOrderDetailActivity.this);
					break;
				// Code 4 is the shared failure path: onMsg puts the server's message in obj, and
				// nothing is shown when it is null.
				case 4: 
					if (msg.obj != null) {
						Toast.makeText(MyOrderDetailActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
					}
					break;
				}
			}
		};
	}
	
	
	// 支付
	private void weixin(PayOrder payOrder){
		// Every PayReq field except packageValue is copied unchanged from the server's PayOrder,
		// including the sign; nothing is signed on the device.
		PayReq req = new PayReq();
		req.appId = payOrder.getAppid();
		req.partnerId = payOrder.getPartnerid();
		req.prepayId = payOrder.getPrepayid();
		// packageValue is a fixed constant rather than a value taken from the server reply.
		req.packageValue = "Sign=WXPay";
		req.nonceStr = payOrder.getNoncestr();
		req.timeStamp = payOrder.getTimestamp();
		req.sign = payOrder.getSign();
		api.sendReq(req);
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (msgKey != null) {
			// Unregistering stops DumpMessage from calling onMsg on a destroyed activity.
			DumpMessage.getInstance().UnRegistryCallback(msgKey);
		}
		if (handler != null) {
			// Passing null removes every pending message, so a late reply cannot toast or call
			// finish after destroy.
			handler.removeCallbacksAndMessages(null);
		}
		if (activityTaskManager != null) {
			activityTaskManager.clearTaskList();
		}
	}
	
	
	
	@Override
	public void onMsg(AppMessage obj) {
		Log.i(Tag, obj.toString());
		int msgType = obj.getMsgType();
		// One pooled Message is taken per call; it is sent only on the paths that call
		// sendMessage, and unknown types fall through the switch unsent.
		Message msg = handler.obtainMessage();
		switch (msgType) {
		case 29: // 获取订单信息
			// This local shadows the order field; the field is assigned only when isResult is
			// true, so a failed fetch leaves the previous value.
			Order order = JsonParse.getPerson(obj.getMsg(), Order.class);
			if (order.isResult()) {
				msg.what = 29;
				// The field is set before sendMessage, so initData on the handler sees the new
				// order.
				this.order = order;
				handler.sendMessage(msg);
			} else {
				msg.what = 4;
				msg.obj = order.getMessage();
				handler.sendMessage(msg);
			}
			break;
		case 32:
			Usual usual = JsonParse.getPerson(obj.getMsg(), Usual.class);
			if (usual.isResult()) {
				msg.what = 32;
				handler.sendMessage(msg);
			} else {
				msg.what = 4;
				msg.obj = usual.getMessage();
				handler.sendMessage(msg);
			}
			break;
		case 33:
			Usual shouhuo = JsonParse.getPerson(obj.getMsg(), Usual.class);
			if (shouhuo.isResult()) {
				msg.what = 33;
				handler.sendMessage(msg);
			} else {
				msg.what = 4;
				msg.obj = shouhuo.getMessage();
				handler.sendMessage(msg);
			}
			break;
		case 65:
			Usual updateMessage = JsonParse.getPerson(obj.getMsg(), Usual.class);
			if (updateMessage.isResult()) {
				msg.what = 65;
				handler.sendMessage(msg);
			} else {
				msg.what = 4;
				msg.obj = updateMessage.getMessage();
				handler.sendMessage(msg);
			}
			break;
		case 57:  // 微信支付
			PayOrder weixinPayOrder = JsonParse.getPerson(obj.getMsg(), PayOrder.class);
			if (weixinPayOrder.isResult()) {
				// A successful payment reply calls weixin directly on the thread that delivered
				// onMsg, not through the handler.
				weixin(weixinPayOrder);
			} else {
				msg.what = 4;
				msg.obj = weixinPayOrder.getMessage();
				handler.sendMessage(msg);
			}
			break;
		}
		
	}
	
}
