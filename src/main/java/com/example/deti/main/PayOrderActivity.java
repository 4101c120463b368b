/*
 * Runs the checkout screen for cart items picked on an earlier screen. It lists them with a total,
 * loads the user's saved addresses, submits the order, then asks the server for a WeChat prepay
 * and hands that to the WeChat SDK. onCreate reads the selected and full cart maps from the
 * Intent, and initData builds the rows and starts the address request. Server replies arrive in
 * onMsg, which parses the JSON and posts a message to the handler; the handler updates the views
 * or starts the next request in the chain: address list (53), then order creation (54), then
 * unified order (55), then the WeChat payment. The fields addressId, couponId, payType,
 * expressType and isPayed are shared by the click listeners, onActivityResult and the submit path.
 */
package com.example.deti.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.deti.R;
import com.example.deti.adapter.OrderDetailAdapter;
import com.example.deti.entity.AddressDeti;
import com.example.deti.entity.Custom;
import com.example.deti.entity.OrderDetail;
import com.example.deti.entity.OrderGoods;
import com.example.deti.entity.PayOrder;
import com.example.deti.entity.ShoppingCarGoods;
import com.example.deti.http.ActivityTaskManager;
import com.example.deti.http.HttpManager;
import com.example.deti.http.HttpTask;
import com.example.deti.io.Setting;
import com.example.deti.my.AddressManageActivity;
import com.example.deti.my.MyCouponActivity;
import com.example.deti.my.MyOrderDetailActivity;
import com.example.deti.parse.JsonParse;
import com.example.deti.user.IMsgBack;
import com.example.deti.util.AppMessage;
import com.example.deti.util.Util;
import com.example.deti.widge.AnimationUtils;
import com.example.deti.widge.LeafLoadingView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Registered with DumpMessage as an IMsgBack so that HttpTask replies reach onMsg, keyed by the
 * task id given to each HttpTask.
 */
public class PayOrderActivity extends Activity implements IMsgBack {

	private List<AddressDeti> addressDetis;
	private AddressDeti defaultAddressDeti;
	private TextView pay_order_person_name;
	private TextView pay_phone;
	private TextView pay_address;
	private TextView add_shouhuo_address;
	private LinearLayout fengshan_layout;
	private TextView total_money;
	private TextView verify_order;
	private ImageView fan_pic;
	private LeafLoadingView leaf_loading;
	/**
	 * Handler code for one tick of the leaf progress bar; task id 55 never reaches the handler
	 * directly, because onMsg turns it into WEIXIN_MSG, so the codes do not collide.
	 */
	private final int REFRESH_PROGRESS = 55;
	private Handler handler;
	private RelativeLayout youzheng_select;
	private RelativeLayout sf_select;
	private RelativeLayout weixin_root;
	private RelativeLayout counpon_layout;
	private ImageView youzheng_image_select;
	private ImageView sf_image_select;
	private ImageView weixin_select_image;
	private LinearLayout address_select_lin;
	private RelativeLayout address_select_rela;
	private ScrollView pay_order_layout;
	/**
	 * Key returned by RegistryCallback, needed to unregister in onDestroy.
	 */
	private String msgKey;// 回调机制使用的id
	private String message;
	private final int WEIXIN_MSG = 20;
	private EditText pay_other_words;
	/**
	 * Items picked for this order, keyed by cart id; onCreate replaces this empty map with the
	 * Intent extra.
	 */
	private HashMap<Integer, ShoppingCarGoods> selectShoppingHashmap = new HashMap<Integer, ShoppingCarGoods>();
	public static final int COUPON_REQUEST_CODE = 2;
	public static final int RETURN_CODE = 1;
	/**
	 * Zero means no address chosen: initAddressData then looks for the default address, and
	 * payListener refuses to submit.
	 */
	private int addressId = 0;
	private String serialNumber;
	private List<OrderDetail> orderDetailList = new ArrayList<OrderDetail>();
	private IWXAPI api;
	/**
	 * Whole cart; after a successful order the submitted keys are removed and the remainder is
	 * saved back to Setting.
	 */
	private HashMap<Integer, ShoppingCarGoods> allShppingHashmap = new HashMap<Integer, ShoppingCarGoods>();

	/**
	 * Set when a submission starts and cleared only when the server rejects order creation, so a
	 * second tap cannot send a duplicate order.
	 */
	private boolean isPayed;

	private ActivityTaskManager activityTaskManager;

	private String expressType = EMS_KUAIDI;
	/**
	 * The shown listeners only ever set WEI_XIN; handler case 54 still branches on COD.
	 */
	private String payType = WEI_XIN;
	private static final String SF_KUAIDI = "sf";
	private static final String EMS_KUAIDI = "ems";
	private static final String WEI_XIN = "weixin";
	private static final String COD = "COD";
	/**
	 * Fake progress percentage for the loading animation, advanced only by REFRESH_PROGRESS
	 * messages.
	 */
	private int mProgress = 0;
	private TextView coupon_money_text;
	/**
	 * Undiscounted total (price × count); kept unchanged by coupons so each coupon choice is
	 * subtracted from the full amount.
	 */
	private double totalNumber;
	/**
	 * Stays 0 until a coupon is returned; sent only in the first item's map.
	 */
	private int couponId;
	private boolean isSendWeixinToast = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_order_layout);
		// 注册消息回调
		msgKey = DumpMessage.getInstance().RegistryCallback(this);

		Intent intent = getIntent();
		// Both maps are the serialized HashMaps put in by the caller; initData dereferences the
		// selected one, so the extra must be present.
		selectShoppingHashmap = (HashMap<Integer, ShoppingCarGoods>) intent
				.getSerializableExtra("selectShoppingHashmap");
		allShppingHashmap = (HashMap<Integer, ShoppingCarGoods>) intent
				.getSerializableExtra("allShppingHashmap");
		// 微信
		api = WXAPIFactory.createWXAPI(this, null);
		// Registration must happen before weixin() calls sendReq on the same api instance.
		api.registerApp("YOUR_WX_APP_ID");

		// Views come first and the handler second, because initData writes total_money and starts
		// a request whose reply is posted to the handler.
		initView();
		initHandler();
		initData();
	}

	private void initView() {

		ImageView back_button = (ImageView) this
				.findViewById(R.id.title_image_back);
		back_button.setOnClickListener(backListener);

		counpon_layout = (RelativeLayout) findViewById(R.id.counpon_layout);
		counpon_layout.setOnClickListener(couponListener);

		TextView title = (TextView) this.findViewById(R.id.title);
		title.setText(this.getResources().getString(R.string.select_address_pay_mothd));

		fengshan_layout = (LinearLayout) this
				.findViewById(R.id.fengshan_layout);
		pay_order_layout = (ScrollView) this
				.findViewById(R.id.pay_order_layout);

		pay_order_person_name = (TextView) this
				.findViewById(R.id.pay_order_person_name);
		pay_phone = (TextView) this.findViewById(R.id.pay_phone);
		pay_address = (TextView) this.findViewById(R.id.pay_address);
		total_money = (TextView) this.findViewById(R.id.total_money);
		verify_order = (TextView) this.findViewById(R.id.verify_order);
		verify_order.setOnClickListener(payListener);
		youzheng_select = (RelativeLayout) this
				.findViewById(R.id.youzheng_select);
		youzheng_select.setOnClickListener(youzhengListener);
		sf_select = (RelativeLayout) this.findViewById(R.id.sf_select);
		sf_select.setOnClickListener(sfListener);

		youzheng_image_select=(ImageView)this.findViewById(R.id.youzheng_image_select);
		sf_image_select=(ImageView)this.findViewById(R.id.sf_image_select);
		
		pay_other_words = (EditText) this.findViewById(R.id.pay_other_words);
		address_select_lin = (LinearLayout) this
				.findViewById(R.id.address_select_lin);
		add_shouhuo_address = (TextView) this
				.findViewById(R.id.add_shouhuo_address);
		address_select_rela = (RelativeLayout) findViewById(R.id.address_select_rela);
		address_select_rela.setOnClickListener(orderSelectListener);
		// 风扇
		fan_pic = (ImageView) findViewById(R.id.fan_pic);
		leaf_loading = (LeafLoadingView) this.findViewById(R.id.leaf_loading);

		weixin_select_image = (ImageView) findViewById(R.id.weixin_select_image);
		weixin_root = (RelativeLayout) findViewById(R.id.weixin_root);
		weixin_root.setOnClickListener(wxListener);

		coupon_money_text = (TextView) findViewById(R.id.coupon_money_text);
	}

	/**
	 * Turns each selected cart item into an OrderDetail row and sums the total; for example, an
	 * item at 150 × 2 plus one at 80 × 1 gives 380.0, shown as "380.0". Each item's singleton must
	 * have at least one image, because get(0) is read.
	 */
	private void initData() {
		totalNumber = 0;
		// 生成orderDetailList
		Iterator<Map.Entry<Integer, ShoppingCarGoods>> selectShopping = selectShoppingHashmap
				.entrySet().iterator();
		while (selectShopping.hasNext()) {
			Map.Entry<Integer, ShoppingCarGoods> pairs = selectShopping
					.next();
			ShoppingCarGoods shppingCarGoods = pairs.getValue();
			OrderDetail orderDetail = new OrderDetail();
			orderDetail.setFabricName(shppingCarGoods.getSingleton()
					.getFabricName());
			if (null != shppingCarGoods.getDesigner()) {
				orderDetail.setRealname(shppingCarGoods.getDesigner()
						.getRealname());
				orderDetail.setUsername(shppingCarGoods.getDesigner()
						.getUsername());
			}
			orderDetail.setDesignName(shppingCarGoods.getName());
			orderDetail.setDesignImage(shppingCarGoods.getSingleton()
					.getImageList().get(0).getImage());
			orderDetail.setColor(shppingCarGoods.getSingleton().getColor());
			orderDetail.setCount(shppingCarGoods.getCount());
			// The row price is truncated to int (99.5 becomes 99), while totalNumber below adds
			// the full double price.
			orderDetail.setPrice((int) shppingCarGoods.getSingleton().getPrice());
			orderDetail.setDesignId(shppingCarGoods.getId());
			orderDetailList.add(orderDetail);
			totalNumber += shppingCarGoods.getSingleton().getPrice()
					* shppingCarGoods.getCount();
		}
		total_money.setText(totalNumber+ "");

		// 地址
		activityTaskManager=new ActivityTaskManager();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("cellphone", Setting.getInstance().getUserPhone());
		// Task id 53 makes the reply arrive in onMsg case 53, which stores addressDetis and posts
		// handler code 53.
		HttpTask asyncTask = new HttpTask(
				"http://203.0.113.10/Isonoe/client/customer/getAddressList",
				53, this, params);
		HttpManager.getInstance().addTask(asyncTask);
		//设置cell的高和备注部分的显示和隐藏
	    OrderDetailAdapter orderlist=new OrderDetailAdapter(this, orderDetailList);
	    ListView pay_order_list=(ListView)this.findViewById(R.id.pay_order_list);

	    pay_order_list.setAdapter(orderlist);
		// The list sits inside a ScrollView, so its height is set from its children to show every
		// row.
		Util.setListViewHeightBasedOnChildren(pay_order_list);
	}

	private void initHandler() {
		handler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				// Shared failure path for all three requests: it shows the server message, brings
				// the form back, stops showing the fan and colours the button red again when no
				// order exists yet.
				case 4:// 错误消息, 订单表单重新显示
					if (msg.obj != null) {
						Toast.makeText(PayOrderActivity.this, msg.obj.toString(),
								Toast.LENGTH_LONG).show();
					}
					pay_order_layout.setVisibility(View.VISIBLE);
					fengshan_layout.setVisibility(View.GONE);
					if (!isPayed) {
						verify_order.setBackgroundColor(getResources().getColor(R.color.red_warn));
					}
					break;
				case 53:
					// 完成主界面更新,拿到数据
					initAddressData();// 取出所选地址,未选时取默认地址
					// Stays null when no address matched, in which case the "add address" prompt
					// is left as it is.
					if (null != defaultAddressDeti) {
						address_select_lin.setVisibility(View.VISIBLE);
						add_shouhuo_address.setVisibility(View.GONE);
						pay_order_person_name.setText(defaultAddressDeti
								.getName());
						pay_phone.setText(defaultAddressDeti.getRealCellphone());
						StringBuffer address = new StringBuffer(
								defaultAddressDeti.getProvince());
						address.append(defaultAddressDeti.getCity())
								.append(defaultAddressDeti.getCounty())
								.append(defaultAddressDeti.getStreet());
						pay_address.setText(address.toString());
					}
					break;
				case 54:
					// Cash on delivery needs no payment step, so it goes straight to the order
					// detail using the order id carried in arg1.
					if (payType.equals(COD)) {
						Intent intent = new Intent(PayOrderActivity.this,
								MyOrderDetailActivity.class);
						intent.putExtra("orderId", msg.arg1);
						startActivity(intent);
						PayOrderActivity.this.finish();
					} else {
						// 正式支付,用得到的serial去取微信预支付id,继续支付
						String serialNumber = (String) msg.obj;
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("serialNumber", serialNumber);
						HttpTask asyncTask = new HttpTask(
								"http://203.0.113.10/Isonoe/client/wxPay/unifiedOrder",
								55, PayOrderActivity.this, params);
						HttpManager.getInstance().addTask(asyncTask);
						// Serial number and order id are stored in Setting at the same moment the
						// unified-order request (task 55) is queued.
						Setting.getInstance().setSerialNumber(serialNumber);
						Setting.getInstance().setOrderId(msg.arg1);

					}
					break;
				case REFRESH_PROGRESS:
					// Each tick adds 2 and reschedules itself after a random 0–799 ms; from 0 it
					// takes 45 ticks to reach 90. After that the delay goes up to 1199 ms and the
					// loop stops once it reaches 100 (90, 92, … 100).
					if (mProgress < 90) {
						mProgress += 2;
						handler.sendEmptyMessageDelayed(REFRESH_PROGRESS,
								new Random().nextInt(800));
						leaf_loading.setProgress(mProgress);
						break;
					} else {
						mProgress += 2;
						if (mProgress < 100) {
							handler.sendEmptyMessageDelayed(REFRESH_PROGRESS,
									new Random().nextInt(1200));
						}
						leaf_loading.setProgress(mProgress);
						break;
					}
				case WEIXIN_MSG:
					weixin((PayOrder) msg.obj);
					break;
				}
			}
		};
	}

	/**
	 * Payment needs both checks: WeChat must be installed and must support the API; otherwise the
	 * user sees a toast and submission is blocked.
	 */
	private boolean isWXAppInstalledAndSupported(IWXAPI api) {
		boolean isAppInstalledAndSupported = true;
		isAppInstalledAndSupported = api.isWXAppInstalled()
				&& api.isWXAppSupportAPI();

		if (!isAppInstalledAndSupported) {
			Util.showToast(R.string.not_install_weixin, PayOrderActivity.this);
		}
		return isAppInstalledAndSupported;
	}

	View.OnClickListener backListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			PayOrderActivity.this.finish();
		}
	};

	View.OnClickListener couponListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent i = new Intent(PayOrderActivity.this, MyCouponActivity.class);
			i.putExtra("isReturn", true);
			startActivityForResult(i, COUPON_REQUEST_CODE);
		}
	};

	View.OnClickListener payListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The else below belongs to the address check, so the "no address" toast shows only
			// when WeChat is usable and nothing has been submitted yet.
			if (isWXAppInstalledAndSupported(api) && !isPayed)
				// 执行支付
				if(addressId!=0){
				pay_order_layout.setVisibility(View.GONE);
				fengshan_layout.setVisibility(View.VISIBLE);
				// Set before advancePay so that taps made while the request is in flight are
				// ignored.
				isPayed = true;
				verify_order.setBackgroundColor(getResources().getColor(R.color.text_gray));
				RotateAnimation rotateAnimation = AnimationUtils
						.initRotateAnimation(false, 1500, true,
								RotateAnimation.INFINITE);
				fan_pic.startAnimation(rotateAnimation);
				// The progress loop starts one second after the fan animation.
				handler.sendEmptyMessageDelayed(REFRESH_PROGRESS, 1000);

				advancePay();
			}else{
				Util.showToast(R.string.no_address, PayOrderActivity.this);
			}
		}
	};

	View.OnClickListener youzhengListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			youzheng_image_select.setImageResource(R.drawable.icon_ok);
			sf_image_select.setImageResource(R.drawable.icon_not_ok);
			expressType=EMS_KUAIDI;
		}
	};

	View.OnClickListener sfListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			youzheng_image_select.setImageResource(R.drawable.icon_not_ok);
			sf_image_select.setImageResource(R.drawable.icon_ok);
			expressType=SF_KUAIDI;
		}
	};

	View.OnClickListener wxListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			weixin_select_image.setImageResource(R.drawable.icon_ok);
			payType=WEI_XIN;
		}
	};

	View.OnClickListener orderSelectListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent i = new Intent(PayOrderActivity.this, AddressManageActivity.class);
			i.putExtra("isReturn", true);
			startActivityForResult(i, RETURN_CODE);
		}
	};

	// 提交所选商品生成订单，地址、支付方式等公共信息只放在第一条商品里
	private void advancePay() {
		// 这里区分是否是第一单
		boolean isFirst = true;
		// Builds one parameter map per selected item and sends them all as one order request (task
		// 54). Shared fields (phone, address, payment, delivery, note, coupon) go only into the
		// first map; for example, three items give three maps, and only one of them carries
		// addressId. Which item comes first follows HashMap iteration order.
		Iterator<Map.Entry<Integer, ShoppingCarGoods>> iteratorSelectHashMap = selectShoppingHashmap
				.entrySet().iterator();
		ArrayList<HashMap<String, String>> selectShoppingList = new ArrayList<HashMap<String, String>>();
		while (iteratorSelectHashMap.hasNext()) {
			HashMap<String, String> map = new HashMap<String, String>();
			Map.Entry<Integer, ShoppingCarGoods> pairs = iteratorSelectHashMap
					.next();
			ShoppingCarGoods shoppingCarGoods = pairs.getValue();
			map.put("designId", shoppingCarGoods.getId() + "");
			map.put("designDetailId", shoppingCarGoods.getSingleton().getId()
					+ "");
			map.put("count", shoppingCarGoods.getCount() + "");
			map.put("sizeType", shoppingCarGoods.getSizeType() + "");
			map.put("size.sizeSG", shoppingCarGoods.getSizeSG());
			map.put("size.sizeHW", shoppingCarGoods.getSizeHW());
			map.put("size.sizeLW", shoppingCarGoods.getSizeLW());
			map.put("size.sizeYC", shoppingCarGoods.getSizeYC());
			map.put("size.sizeJK", shoppingCarGoods.getSizeJK());
			map.put("size.sizeXW", shoppingCarGoods.getSizeXW());
			map.put("size.sizeYW", shoppingCarGoods.getSizeYW());
			map.put("size.sizeTW", shoppingCarGoods.getSizeTW());
			map.put("size.sizeDTW", shoppingCarGoods.getSizeDTW());
			map.put("size.sizeXGW", shoppingCarGoods.getSizeXGW());
			map.put("size.sizeJW", shoppingCarGoods.getSizeJW());
			map.put("size.sizeQHL", shoppingCarGoods.getSizeQHL());
			map.put("size.sizeXC", shoppingCarGoods.getSizeXC());
			map.put("size.sizeXF", shoppingCarGoods.getSizeXF());
			map.put("size.sizeXZ", shoppingCarGoods.getSizeXZ());
			map.put("size.sizeXK", shoppingCarGoods.getSizeXK());
			map.put("brandName", "");
			map.put("brandSize", shoppingCarGoods.getBrandSize());
			map.put("subscribeTime", shoppingCarGoods.getSubscribeTime());
			// Free-text fields (appointment address here, note below) go through Util.URLTwice
			// before being added.
			map.put("subscribeAddress", Util.URLTwice(shoppingCarGoods.getSubscribeAddress()));
			if (isFirst) {
				// 判断是否第一单
				isFirst = false;
				map.put("cellphone", Setting.getInstance().getUserPhone());
				// 其他几个地址、支付类型、相同cell的相同部分全部用第一个数据上传
				map.put("addressId", addressId + "");// 地址
				map.put("payType", payType);// 支付类型
				map.put("expressType", expressType);// 快递类型
				map.put("message", Util.URLTwice(pay_other_words.getText().toString()));
				map.put("couponId",couponId+"");//优惠券id
				selectShoppingList.add(map);
			} else {
				selectShoppingList.add(map);
			}

		}
		HttpTask asyncTask = new HttpTask(
				"http://203.0.113.10/Isonoe/client/order/generateOrder", 54,
				PayOrderActivity.this, selectShoppingList, true);
		HttpManager.getInstance().addTask(asyncTask);
	}

	/**
	 * Runs only after the server confirms the order: it removes the submitted cart ids from the
	 * full cart and saves what is left as JSON in Setting, so those items leave the cart.
	 */
	private void deleteSelectedGoods() {
		// 从总Hashmap中删除所有已提交的商品HashMap(allShppingHashmap)
		Iterator<Map.Entry<Integer, ShoppingCarGoods>> iteratorSelectedIds = selectShoppingHashmap
				.entrySet().iterator();
		while (iteratorSelectedIds.hasNext()) {
			Map.Entry<Integer, ShoppingCarGoods> pairs = iteratorSelectedIds
					.next();
			Integer shoppingCarId = pairs.getKey();
			allShppingHashmap.remove(shoppingCarId);
		}
		Setting.getInstance().setOrderGoods(
				JsonParse.toJson(toOrder(allShppingHashmap)));
	}

	/**
	 * Wraps the map's values in an OrderGoods so JsonParse can serialize the cart as a single
	 * object.
	 */
	private OrderGoods toOrder(
			HashMap<Integer, ShoppingCarGoods> shoppingCarGoods) {
		OrderGoods orderGoods = new OrderGoods();
		List<ShoppingCarGoods> goodsList = new ArrayList<ShoppingCarGoods>();
		Iterator<Map.Entry<Integer, ShoppingCarGoods>> iteratorSelectHashMap = shoppingCarGoods
				.entrySet().iterator();
		while (iteratorSelectHashMap.hasNext()) {
			Map.Entry<Integer, ShoppingCarGoods> pairs = iteratorSelectHashMap
					.next();
			ShoppingCarGoods shoppingCarGood = pairs.getValue();
			goodsList.add(shoppingCarGood);
		}
		orderGoods.setGoodsList(goodsList);
		return orderGoods;
	}

	/**
	 * With addressId 0 it takes the first address whose isDefault is 1; otherwise it takes the
	 * address whose id matches. It writes the chosen id back to addressId, so the next submission
	 * uses it. If nothing matches, both fields keep their previous values.
	 */
	private void initAddressData() {
		if (null != addressDetis && addressDetis.size() != 0) {
			for (int i = 0; i < addressDetis.size(); i++) {
				if (addressId == 0 ? addressDetis.get(i).getIsDefault() == 1 : addressDetis.get(i).getId() == addressId) {
					defaultAddressDeti = addressDetis.get(i);
					addressId = defaultAddressDeti.getId();
					break;
				}
			}
		}
	}

	/**
	 * Copies the server-signed prepay fields into a PayReq; packageValue is the fixed "Sign=WXPay"
	 * used by the WeChat SDK. The form is shown again once the request is handed to WeChat.
	 */
	private void weixin(PayOrder payOrder) {
		PayReq req = new PayReq();
		req.appId = payOrder.getAppid();
		req.partnerId = payOrder.getPartnerid();
		req.prepayId = payOrder.getPrepayid();
		req.packageValue = "Sign=WXPay";
		req.nonceStr = payOrder.getNoncestr();
		req.timeStamp = payOrder.getTimestamp();
		req.sign = payOrder.getSign();
		api.sendReq(req);
		pay_order_layout.setVisibility(View.VISIBLE);
		fengshan_layout.setVisibility(View.GONE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The branch is chosen by the result code the child activity returns: the address screen
		// answers RETURN_CODE and the coupon screen answers COUPON_REQUEST_CODE.
		switch (resultCode) {
		case RETURN_CODE:
			// 重新拿到地址信息
			addressId = data.getIntExtra("addressId", 0);
			if (addressId == 0) {
				pay_order_person_name.setText("");
				pay_phone.setText("");
				pay_address.setText("");
			} else {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("cellphone", Setting.getInstance().getUserPhone());
				HttpTask asyncTask = new HttpTask(
						"http://203.0.113.10/Isonoe/client/customer/getAddressList",
						53, this, params);
				HttpManager.getInstance().addTask(asyncTask);
			}
			break;
		case COUPON_REQUEST_CODE:
			couponId=data.getIntExtra("couponId", 0);
			// Always subtracts from the full totalNumber, so picking another coupon replaces the
			// discount instead of stacking it; for example, a total of 380 with 30 saved shows
			// 350.0 and a coupon amount of 30.0.
			double savedMoeny=data.getIntExtra("savedMoney", 0);
			double nowMoney=totalNumber-savedMoeny;
			total_money.setText(nowMoney+"");
			coupon_money_text.setText(savedMoeny+"");
			Util.showToast(R.string.have_select_coupon, this);
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != msgKey) {
			DumpMessage.getInstance().UnRegistryCallback(msgKey);
		}
		if (null != activityTaskManager) {
			activityTaskManager.clearTaskList();
		}
		// Removes pending progress ticks and the delayed order message so they cannot touch views
		// after the activity is gone.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onMsg(AppMessage msg) {
		int action = msg.getMsgType();
		Message successMsg = handler.obtainMessage();
		switch (action) {
		case 53:// 地址的回调
			Custom custom = JsonParse.getPerson(msg.getMsg(), Custom.class);
			if (custom.isResult()) {
				successMsg.what = 53;
				addressDetis = custom.getAddressList();
				handler.sendMessage(successMsg);
			} else {
				successMsg.what = 4;
				successMsg.obj = custom.getMessage();
				handler.sendMessage(successMsg);
			}
			break;
		case 54:// 预支付的回调,这里返回的是订单号和序列号
			PayOrder payOrder = JsonParse.getPerson(msg.getMsg(),
					PayOrder.class);
			if (payOrder.isResult()) {
				deleteSelectedGoods();
				successMsg.what = 54;
				successMsg.arg1 = payOrder.getOrderId();
				successMsg.obj = payOrder.getSerialNumber();
				// The 800 ms delay postpones the COD jump or the unified-order request after the
				// cart has been pruned.
				handler.sendMessageDelayed(successMsg, 800);
			} else {
				isPayed = false; // 订单没有生成, 可以再次支付
				successMsg.what = 4;
				successMsg.obj = payOrder.getMessage();
				handler.sendMessage(successMsg);
			}
			break;
		case 55:// 微信预支付
			PayOrder weixinPayOrder = JsonParse.getPerson(msg.getMsg(),
					PayOrder.class);
			if (weixinPayOrder.isResult()) {
				// WEIXIN_MSG carries the parsed PayOrder to weixin(), which launches the WeChat
				// payment.
				handler.obtainMessage(WEIXIN_MSG, weixinPayOrder).sendToTarget();
			} else {
				successMsg.what = 4;
				successMsg.obj = weixinPayOrder.getMessage();
				handler.sendMessage(successMsg);
			}

			break;
		}
	}

}
