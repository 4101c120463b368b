/*
 * Adds one customised item to the shopping cart kept in Setting, together with body-size data that
 * the user either types into sixteen fields or replaces with an appointment time and place.
 * onCreate reads the intent extras and uses orderCount to choose the first-purchase or
 * repeat-purchase option panel. It then builds the handler and requests the user's saved sizes.
 * The reply arrives in onMsg, which passes it to the handler so the fields are filled on the main
 * thread. The add button checks the appointment data, appends a ShoppingCarGoods entry to the
 * stored JSON order, shows a dialog and uploads the typed sizes. The option listeners, the two
 * init methods and the add button share currentDataMethod and sizeType, and the time popup writes
 * back through sure.
 */
package com.example.deti.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.deti.R;
import com.example.deti.entity.Custom;
import com.example.deti.entity.Designer;
import com.example.deti.entity.Goods;
import com.example.deti.entity.OrderGoods;
import com.example.deti.entity.ShoppingCarGoods;
import com.example.deti.entity.Singleton;
import com.example.deti.entity.UserSize;
import com.example.deti.http.ActivityTaskManager;
import com.example.deti.http.HttpManager;
import com.example.deti.http.HttpTask;
import com.example.deti.io.Setting;
import com.example.deti.main.DumpMessage;
import com.example.deti.main.MainTabActivity;
import com.example.deti.parse.JsonParse;
import com.example.deti.pop.SelecTimePop;
import com.example.deti.user.IMsgBack;
import com.example.deti.util.AppMessage;
import com.example.deti.util.Util;
import com.example.deti.widge.CarDialog;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 添加到购物车，并有个定制的尺寸数据
 */
public class AddToShoppingCarActivity extends Activity implements IMsgBack,SelecTimePop.IpopTime{
	//订单数量，0代表初次购买，其他代表非初次购买
	private int orderCount;
	/**
	 * Item passed in the intent under "goods"; its id must parse as an int and its name is copied
	 * into every cart entry this screen creates.
	 */
	private Goods goods;
	//输入身体数据方法
	private final int INPUT_BODY_DATA = 1;
	/**
	 * Appointment panel holding the time and place inputs; the init methods make it visible
	 * exactly when srocll_size_data is hidden.
	 */
	private LinearLayout data_open_root;
	private ImageView data_image1;
	private ImageView data_image3;
	private TextView data_text1;
	private TextView data_text3;
	//预约获取数据方法
	private final int DATE_GET_BODY_DATA = 2;
	//当前数据获取哪一种中的数据，1为输入身体数据，2为预约获取数据
	private int currentDataMethod;
	/**
	 * Created in initHandler on the thread running onCreate, so messages sent to it from onMsg
	 * update views on that thread.
	 */
	private Handler handler;
	private ImageView first_data_image1;
	private ImageView first_data_image3;
	private TextView first_data_text1;
	private TextView first_data_text3;
	/**
	 * Taken from the intent and copied unchanged into each cart entry built by the add button.
	 */
	private Singleton defaultSingleton;
	private Designer designer;
	//购物车时间选择
	private TextView time_select;
	//购物车地点输入
	private EditText position_select;
	//购物车数量选择
	private TextView numberText;
	/**
	 * Key returned when this activity registers as an IMsgBack with DumpMessage; onDestroy passes
	 * it back to unregister.
	 */
	private String msgKey;
	private ActivityTaskManager activityTaskManager;
	//尺寸类型，有三种，1代表输入尺寸，2代表获取品牌尺寸，3代表获取日期尺寸
	//尺寸类型用这三个参数来定义
	private final int SIZETYPE_INPUT_BODY = 1;
	private final int SIZETYPE_BRAND = 2;
	private final int SIZETYPE_DATE = 3;
	private EditText sizeSG;
	private EditText sizeHW;
	private EditText sizeLW;
	private EditText sizeYC;
	private EditText sizeJK;
	private EditText sizeXW;
	private EditText sizeYW;
	private EditText sizeTW;
	private EditText sizeDTW;
	private EditText sizeXGW;
	private EditText sizeJW;
	private EditText sizeQHL;
	private EditText sizeXC;
	private EditText sizeXF;
	private EditText sizeXZ;
	private EditText sizeXK;
	//购物车的数量，默认为1
	private int count = 1;
	/**
	 * Stored in each cart entry and set only by initFirstData and initData, so it follows
	 * currentDataMethod: typed input gives SIZETYPE_INPUT_BODY and an appointment gives
	 * SIZETYPE_DATE.
	 */
	private int sizeType = SIZETYPE_INPUT_BODY;
	/**
	 * Container of the sixteen size fields, shown for typed input and hidden for appointments.
	 */
	private LinearLayout srocll_size_data;

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_shopping_data_layout);
		// Registers onMsg with DumpMessage before any request is queued; the returned key is kept
		// for onDestroy.
		msgKey = DumpMessage.getInstance().RegistryCallback(this);
		activityTaskManager = new ActivityTaskManager();
		Intent intent = getIntent();
		// A missing extra yields -1, so only an explicit 0 counts as a first purchase; any other
		// value, including -1, takes the repeat-purchase path.
		orderCount = intent.getIntExtra("orderCount",-1);
		goods = (Goods) intent.getSerializableExtra("goods");
		defaultSingleton = (Singleton) intent.getSerializableExtra("defaultSingleton");
		designer =  (Designer) (intent.getSerializableExtra("designer"));
		// Must run before the init methods below, because they write to the views it looks up.
		initView();
		// First purchases start on the appointment option, repeat purchases on typed sizes.
		if(orderCount == 0){
			currentDataMethod = DATE_GET_BODY_DATA;
			initFirstData();
		}else{
			currentDataMethod = INPUT_BODY_DATA;
			initData();
		}
		// The handler is built before initBodyData queues the size request, because onMsg calls
		// obtainMessage on it when the reply arrives.
		initHandler();
		initBodyData();
	}

	//初始化UI
	private void initView(){
		LinearLayout first_buy = (LinearLayout) findViewById(R.id.first_buy);
		LinearLayout other_time_buy = (LinearLayout) findViewById(R.id.other_time_buy);
		// Uses the same orderCount == 0 rule as onCreate; the hidden panel still has its listeners
		// attached but cannot be clicked while GONE.
		boolean isFirstBuy = orderCount == 0;
		if(isFirstBuy){
			first_buy.setVisibility(View.VISIBLE);
			other_time_buy.setVisibility(View.GONE);
		}else{
			first_buy.setVisibility(View.GONE);
			other_time_buy.setVisibility(View.VISIBLE);
		}
		LinearLayout data_input1 = (LinearLayout) findViewById(R.id.data_input1);
		LinearLayout data_input3 = (LinearLayout) findViewById(R.id.data_input3);
		LinearLayout first_data_input1 = (LinearLayout) findViewById(R.id.first_data_input1);
		LinearLayout first_data_input2 = (LinearLayout) findViewById(R.id.first_data_input2);
		first_data_input1.setOnClickListener(firstDataListener1);
		first_data_input2.setOnClickListener(firstDataListener2);
		data_input1.setOnClickListener(data1Listener);
		data_input3.setOnClickListener(data3Listener);
		data_image1 = (ImageView) findViewById(R.id.data_image1);
		first_data_image1 = (ImageView) findViewById(R.id.first_data_image1);
		first_data_text1 = (TextView) findViewById(R.id.first_data_text1);
		first_data_image3 = (ImageView) findViewById(R.id.first_data_image3);
		first_data_text3 = (TextView) findViewById(R.id.first_data_text3);
		data_image3 = (ImageView) findViewById(R.id.data_image3);
		data_text1 = (TextView) findViewById(R.id.data_text1);
		data_text3 = (TextView) findViewById(R.id.data_text3);
		srocll_size_data = (LinearLayout) findViewById(R.id.srocll_size_data);
		data_open_root = (LinearLayout) findViewById(R.id.data_open_root);
		sizeSG = (EditText) findViewById(R.id.sizeSG);
		sizeHW = (EditText) findViewById(R.id.sizeHW);
		sizeLW = (EditText) findViewById(R.id.sizeLW);
		sizeYC = (EditText) findViewById(R.id.sizeYC);
		sizeJK = (EditText) findViewById(R.id.sizeJK);
		sizeXW = (EditText) findViewById(R.id.sizeXW);
		sizeYW = (EditText) findViewById(R.id.sizeYW);
		sizeTW = (EditText) findViewById(R.id.sizeTW);
		sizeDTW = (EditText) findViewById(R.id.sizeDTW);
		sizeXGW = (EditText) findViewById(R.id.sizeXGW);
		sizeJW = (EditText) findViewById(R.id.sizeJW);
		sizeQHL = (EditText) findViewById(R.id.sizeQHL);
		sizeXC = (EditText) findViewById(R.id.sizeXC);
		sizeXF = (EditText) findViewById(R.id.sizeXF);
		sizeXZ = (EditText) findViewById(R.id.sizeXZ);
		sizeXK = (EditText) findViewById(R.id.sizeXK);
		// Gives the first size field the initial focus, both for key and for touch input.
		sizeSG.setFocusable(true);
		sizeSG.requestFocus();
		sizeSG.setFocusableInTouchMode(true);
		sizeSG.requestFocusFromTouch();
		time_select = (TextView) findViewById(R.id.time_select);
		position_select = (EditText) findViewById(R.id.position_select);
		numberText = (TextView) findViewById(R.id.shopping_number);
		time_select.setOnClickListener(timeSelectListener);
		ImageView shopping_add_count = (ImageView) findViewById(R.id.shopping_add_count);
		ImageView shopping_cut_count = (ImageView) findViewById(R.id.shopping_cut_count);
		shopping_cut_count.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The count never drops below 1. For example, at 1 a press does nothing, and at 3
				// it goes to 2.
				if(count > 1){
					count--;
					numberText.setText(""+count);
				}
			}
		});

		shopping_add_count.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The add button has no upper limit; the displayed text always mirrors count.
				count++;
				numberText.setText(""+count);
			}
		});
		LinearLayout add_to_shopping_car = (LinearLayout) findViewById(R.id.add_to_shopping_car);
		add_to_shopping_car.setOnClickListener(carListener);
	}

	//第一次购买时候设置尺寸数据
	private void initFirstData(){
		// In the first-purchase panel, option 1 is the appointment and option 3 is typed input,
		// the reverse of initData. The selected option gets data_sel and red_warn text, and the
		// other gets data_nor and black.
		if(currentDataMethod == DATE_GET_BODY_DATA){
			sizeType = SIZETYPE_DATE;
			first_data_image1.setImageResource(R.drawable.data_sel);
			first_data_text1.setTextColor(getResources().getColor(R.color.red_warn));
			first_data_image3.setImageResource(R.drawable.data_nor);
			first_data_text3.setTextColor(getResources().getColor(R.color.black));
			srocll_size_data.setVisibility(View.GONE);
			data_open_root.setVisibility(View.VISIBLE);
		}else if(currentDataMethod == INPUT_BODY_DATA){
			sizeType = SIZETYPE_INPUT_BODY;
			first_data_image1.setImageResource(R.drawable.data_nor);
			first_data_text1.setTextColor(getResources().getColor(R.color.black));
			first_data_image3.setImageResource(R.drawable.data_sel);
			first_data_text3.setTextColor(getResources().getColor(R.color.red_warn));
			srocll_size_data.setVisibility(View.VISIBLE);
			data_open_root.setVisibility(View.GONE);
		}
	}

	//非第一次购买时设置尺寸数据
	private void initData(){
		// In the repeat-purchase panel, option 1 is typed input and option 3 the appointment, so
		// data1Listener and data3Listener set the opposite methods from firstDataListener1 and
		// firstDataListener2.
		if(currentDataMethod == INPUT_BODY_DATA){
			sizeType = SIZETYPE_INPUT_BODY;
			data_image1.setImageResource(R.drawable.data_sel);
			data_text1.setTextColor(getResources().getColor(R.color.red_warn));
			data_image3.setImageResource(R.drawable.data_nor);
			data_text3.setTextColor(getResources().getColor(R.color.black));
			srocll_size_data.setVisibility(View.VISIBLE);
			data_open_root.setVisibility(View.GONE);
		}else if(currentDataMethod == DATE_GET_BODY_DATA){
			sizeType = SIZETYPE_DATE;
			data_image1.setImageResource(R.drawable.data_nor);
			data_text1.setTextColor(getResources().getColor(R.color.black));
			data_image3.setImageResource(R.drawable.data_sel);
			data_text3.setTextColor(getResources().getColor(R.color.red_warn));
			srocll_size_data.setVisibility(View.GONE);
			data_open_root.setVisibility(View.VISIBLE);
			sizeSG.setFocusable(true);
			sizeSG.requestFocus();
			sizeSG.setFocusableInTouchMode(true);
			sizeSG.requestFocusFromTouch();
		}
	}
	
	//获取尺寸数据
	private void initBodyData(){
		// Skipped when no phone is stored, which leaves all size fields empty. Task type 52 is the
		// value onMsg matches in order to parse the reply as a UserSize.
		if(Setting.getInstance().getUserPhone() != null){
			HashMap<String, String> postData = new HashMap<String, String>();
			postData.put("cellphone",Setting.getInstance().getUserPhone());
			HttpManager.getInstance().addTask(new HttpTask("http://203.0.113.10/Isonoe/client/customer/getCustomerSize", 52, this,postData));
		}
	}
	
	private void initHandler(){
		// Overrides dispatchMessage, so every message sent to this handler is routed through the
		// switch below.
		handler =new Handler(){
			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
					case 52:
						UserSize userSize = (UserSize) msg.obj;
						// A zero measurement leaves its field untouched. For example, a reply with
						// sizeSG 0 and sizeHW 90 fills only sizeHW.
						if(userSize.getSizeSG() != 0){
							sizeSG.setText(""+userSize.getSizeSG());
						}
						if(userSize.getSizeHW() != 0){
							sizeHW.setText(""+userSize.getSizeHW());
						}
						if(userSize.getSizeLW() != 0){
							sizeLW.setText(""+userSize.getSizeLW());
						}
						if(userSize.getSizeYC() != 0){
							sizeYC.setText(""+userSize.getSizeYC());
						}
						if(userSize.getSizeJK() != 0){
							sizeJK.setText(""+userSize.getSizeJK());
						}
						if(userSize.getSizeXW() != 0){
							sizeXW.setText(""+userSize.getSizeXW());
						}
						if(userSize.getSizeYW() != 0){
							sizeYW.setText(""+userSize.getSizeYW());
						}
						if(userSize.getSizeTW() != 0){
							sizeTW.setText(""+userSize.getSizeTW());
						}
						if(userSize.getSizeDTW() != 0){
							sizeDTW.setText(""+userSize.getSizeDTW());
						}
						if(userSize.getSizeXGW() != 0){
							sizeXGW.setText(""+userSize.getSizeXGW());
						}
						if(userSize.getSizeJW() != 0){
							sizeJW.setText(""+userSize.getSizeJW());
						}
						if(userSize.getSizeQHL() != 0){
							sizeQHL.setText(""+userSize.getSizeQHL());
						}
						if(userSize.getSizeXC() != 0){
							sizeXC.setText(""+userSize.getSizeXC());
						}
						if(userSize.getSizeXF() != 0){
							sizeXF.setText(""+userSize.getSizeXF());
						}
						if(userSize.getSizeXZ() != 0){
							sizeXZ.setText(""+userSize.getSizeXZ());
						}
						if(userSize.getSizeXK() != 0){
							sizeXK.setText(""+userSize.getSizeXK());
						}
						break;
					// What 4 is produced only by onMsg, and only when the size upload reports
					// failure; the server's message is shown if present.
					case 4:
						//提交用户尺寸失败时提示服务器返回的信息
						if (msg.obj != null) {
							Toast.makeText(AddToShoppingCarActivity.this,msg.obj.toString(), Toast.LENGTH_LONG).show();
						}
						break;
					default:
						break;
				}
			}
		};
	}
	
	// 提交用户尺寸到服务器
		private void keepBodyDataToServer() {
			// Posts each field's current text as it is, so an empty field is sent as an empty
			// string. The phone goes both as cellphone and as size.cellphone, and type 63 is the
			// value onMsg uses to recognise the reply.
			HashMap<String, String> postData = new HashMap<String, String>();
			postData.put("cellphone",Setting.getInstance().getUserPhone());
			postData.put("size.cellphone",Setting.getInstance().getUserPhone());
			postData.put("size.sizeSG",sizeSG.getText().toString());
			postData.put("size.sizeHW",sizeHW.getText().toString());
			postData.put("size.sizeLW",sizeLW.getText().toString());
			postData.put("size.sizeYC",sizeYC.getText().toString());
			postData.put("size.sizeJK",sizeJK.getText().toString());
			postData.put("size.sizeXW",sizeXW.getText().toString());
			postData.put("size.sizeYW",sizeYW.getText().toString());
			postData.put("size.sizeTW",sizeTW.getText().toString());
			postData.put("size.sizeDTW",sizeDTW.getText().toString());
			postData.put("size.sizeXGW",sizeXGW.getText().toString());
			postData.put("size.sizeJW",sizeJW.getText().toString());
			postData.put("size.sizeQHL",sizeQHL.getText().toString());
			postData.put("size.sizeXC",sizeXC.getText().toString());
			postData.put("size.sizeXF",sizeXF.getText().toString());
			postData.put("size.sizeXZ",sizeXZ.getText().toString());
			postData.put("size.sizeXK",sizeXK.getText().toString());
			HttpManager.getInstance().addTask(new HttpTask("http://203.0.113.10/Isonoe/client/customer/setCustomerSize", 63, this,postData));
		}
		
		/**
		 * Copies the sixteen fields into the cart entry as raw strings with no parsing or range
		 * check. In appointment mode the hidden fields are still copied with whatever they hold.
		 */
		private void keepBodyData(ShoppingCarGoods shoppingCarGoods){
			shoppingCarGoods.setSizeSG(sizeSG.getText().toString());
			shoppingCarGoods.setSizeHW(sizeHW.getText().toString());
			shoppingCarGoods.setSizeLW(sizeLW.getText().toString());
			shoppingCarGoods.setSizeYC(sizeYC.getText().toString());
			shoppingCarGoods.setSizeJK(sizeJK.getText().toString());
			shoppingCarGoods.setSizeXW(sizeXW.getText().toString());
			shoppingCarGoods.setSizeYW(sizeYW.getText().toString());
			shoppingCarGoods.setSizeTW(sizeTW.getText().toString());
			shoppingCarGoods.setSizeDTW(sizeDTW.getText().toString());
			shoppingCarGoods.setSizeXGW(sizeXGW.getText().toString());
			shoppingCarGoods.setSizeJW(sizeJW.getText().toString());
			shoppingCarGoods.setSizeQHL(sizeQHL.getText().toString());
			shoppingCarGoods.setSizeXC(sizeXC.getText().toString());
			shoppingCarGoods.setSizeXF(sizeXF.getText().toString());
			shoppingCarGoods.setSizeXZ(sizeXZ.getText().toString());
			shoppingCarGoods.setSizeXK(sizeXK.getText().toString());	
		}
		
		View.OnClickListener backListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		};
		
		/**
		 * Each option listener only sets currentDataMethod and reruns the matching init method,
		 * which then updates sizeType, the option icons and panel visibility.
		 */
		View.OnClickListener data1Listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currentDataMethod = INPUT_BODY_DATA;
				initData();
			}
		};
		
		/**
		 * In the first-purchase panel, input 1 selects the appointment.
		 */
		View.OnClickListener firstDataListener1 = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currentDataMethod = DATE_GET_BODY_DATA;
				initFirstData();
			}
		};
		
		/**
		 * In the first-purchase panel, input 2 selects typed sizes.
		 */
		View.OnClickListener firstDataListener2 = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currentDataMethod = INPUT_BODY_DATA;
				initFirstData();
			}
		};
		
		View.OnClickListener data3Listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currentDataMethod = DATE_GET_BODY_DATA;
				initData();
			}
		};
		//购物车的时间选择
		View.OnClickListener timeSelectListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup reports the chosen time through sure(), which this activity
				// implements; it is shown anchored to the bottom centre of the root view.
				SelecTimePop selecTimePop = new SelecTimePop(AddToShoppingCarActivity.this,AddToShoppingCarActivity.this);
				selecTimePop.showAtLocation(findViewById(R.id.add_shopping_root),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		};
		// 将数据添加到购物车
		View.OnClickListener carListener = new View.OnClickListener() {
			@SuppressWarnings({ "unchecked", "unused" })
			@Override
			public void onClick(View v) {
				//预约获取数据时必须填写时间和地点
				if(sizeType == SIZETYPE_DATE && (time_select.getText().toString().equals("") || position_select.getText().toString().equals(""))){
					// Reached only in appointment mode when the time or the place is blank.
					// Typed-size mode has no check here, so a cart entry with empty size fields is
					// accepted.
					Util.showToast(R.string.date_time_not_none, AddToShoppingCarActivity.this);
					return;
				}else{
					// Reads the whole cart from Setting as JSON; if parsing yields null, a fresh
					// OrderGoods starts the cart.
					OrderGoods orderGoods =JsonParse.getPerson(Setting.getInstance().getOrderGoods(), OrderGoods.class);
					if(orderGoods == null){
						orderGoods = new OrderGoods();
					}
					ShoppingCarGoods shopingGoods = new ShoppingCarGoods();
					shopingGoods.setSingleton(defaultSingleton);
					shopingGoods.setSizeType(sizeType);
					shopingGoods.setCount(count);
					// Integer.parseInt throws NumberFormatException if the goods id is not a
					// decimal integer, and this happens before anything is saved.
					shopingGoods.setId(Integer.parseInt(goods.getId()));
					shopingGoods.setDesigner(designer);
					keepBodyData(shopingGoods);
					shopingGoods.setName(goods.getName());
					// Time and place are stored in every entry, even in typed-size mode, where
					// they may be empty.
					shopingGoods.setSubscribeTime(time_select.getText().toString());
					shopingGoods.setSubscribeAddress(position_select.getText().toString());
					// Entries are always appended and never merged. Adding the same item first
					// with count 2 and then with count 1 leaves two entries, not one entry of 3.
					if(orderGoods.getGoodsList() == null){
						List<ShoppingCarGoods> shoppingCarGoodsList = new LinkedList<ShoppingCarGoods>();
						shoppingCarGoodsList.add(shopingGoods);
						orderGoods.setGoodsList(shoppingCarGoodsList);
					}else{
						orderGoods.getGoodsList().add(shopingGoods);
					}
					// The updated cart is written back as JSON before the dialog appears, so it
					// stays saved whichever button is pressed.
					Setting.getInstance().setOrderGoods(JsonParse.toJson(orderGoods));
					CarDialog.Builder builder = new CarDialog.Builder(AddToShoppingCarActivity.this);
					builder.setMessage(getResources().getString(R.string.already_add_to_car));
					builder.setNegativeButton(R.string.contine_go,
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int which) {
									//返回
									finish();
								}
							});
					builder.setPositiveButton(R.string.go_shopping_car,
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int which) {
									// 点击之后跳转到购物车界面
									Setting.getInstance().setFragmentId(3);
									Util.startActivityAnim(AddToShoppingCarActivity.this, MainTabActivity.class);
								}
						});
					// show() returns at once, so keepBodyDataToServer runs right after the dialog
					// appears, in both size modes and whatever the user chooses next.
					builder.create().show();
					//提交尺寸信息到服务器，方便下次预定直接就能使用
					keepBodyDataToServer();
				}
			}
		};
		
		
		@Override
		public void onDestroy() {
			super.onDestroy();
			// Unregisters from DumpMessage with the key saved in onCreate, then clears the task
			// manager; both are null-checked.
			if(msgKey != null){
				DumpMessage.getInstance().UnRegistryCallback(msgKey);
			}
			if(activityTaskManager != null){
				activityTaskManager.clearTaskList();
			}
		}
		
		@Override
		public void onMsg(AppMessage appMessage) {
			// Only parses the reply and forwards it to the handler; no view is touched here. A
			// null parse result or an unmatched type drops the reply without notice.
			int msgType = appMessage.getMsgType();
			Custom custom = null ;
			Message msg = handler.obtainMessage();
			switch (msgType) {
				case 63:
					custom = JsonParse.getPerson(appMessage.getMsg(), Custom.class);
					// A successful upload sends nothing; only a result of false becomes what 4
					// carrying the server's message.
					if(custom != null && !custom.isResult()){
						msg.what = 4;
						msg.obj = custom.getMessage();
						handler.sendMessage(msg);
					}
					break;
				case 52:
					UserSize userSize = JsonParse.getPerson(appMessage.getMsg(), UserSize.class);
					// Sizes are forwarded only when the parsed reply reports success, so a failed
					// lookup leaves the fields as they were.
					if(userSize != null && userSize.isResult()){
						msg.what = 52;
						msg.obj = userSize;
						handler.sendMessage(msg);
					}
					break;
				default:
				break;
			}
		}


		@Override
		public void sure(String timeResult) {
			// Callback from SelecTimePop. The text set here is what the add button checks for
			// emptiness in appointment mode and copies into the cart entry.
			this.time_select.setText(timeResult);
		};

}
