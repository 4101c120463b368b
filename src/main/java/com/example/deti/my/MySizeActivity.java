/*
 * Loads the signed-in user's body measurements into sixteen input boxes and saves whatever the
 * boxes hold back to the server. initData queues a fetch tagged 23 and the keep button queues a
 * save tagged 22, both keyed by the phone number from Setting. onMsg parses each reply and posts a
 * Message with the same number, or 4 with the server's message on failure, to a main-thread
 * Handler. The handler fills the boxes after a fetch, and after a save it shows a toast and closes
 * the screen. initView and initHandler must both run before initData, since the reply path uses
 * the views and the handler.
 */
package com.example.deti.my;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.deti.R;
import com.example.deti.entity.Custom;
import com.example.deti.entity.UserSize;
import com.example.deti.http.ActivityTaskManager;
import com.example.deti.http.HttpManager;
import com.example.deti.http.HttpTask;
import com.example.deti.io.Setting;
import com.example.deti.main.DumpMessage;
import com.example.deti.parse.JsonParse;
import com.example.deti.user.IMsgBack;
import com.example.deti.util.AppMessage;
import com.example.deti.util.Util;

import java.util.HashMap;

public class MySizeActivity extends Activity implements IMsgBack{

	private static final String  Tag = MySizeActivity.class.getSimpleName();
	private ActivityTaskManager activityTaskManager;
	/**
	 * Key returned by DumpMessage registration in onCreate; onDestroy uses it to unregister this
	 * callback.
	 */
	private String msgKey;
	private Handler handler;
	/**
	 * The container holding all the size boxes, which initView makes visible.
	 */
	private LinearLayout srocll_size_data;
	
	/**身高**/
	private EditText sizeSG;
	private EditText sizeHW ; 
	private EditText sizeLW ;
	/**衣长 ***/
	private EditText sizeYC ;
	private EditText sizeJK ; 
	private EditText sizeXW ; 
	private EditText sizeJW;
	/**袖口**/
	private EditText sizeXK ;
	/**袖长**/
	private EditText sizeXC;
	private EditText sizeXF ;
	private EditText sizeYW ; 
	private EditText sizeTW ; 
	/**大腿围**/
	private EditText sizeDTW ;
	private EditText sizeXGW ; 
	private EditText sizeQHL ; 
	private EditText sizeXZ ;
	
	
	
	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.my_size_layout);
		msgKey = DumpMessage.getInstance().RegistryCallback(this);
		initView();
		// The handler is built before initData so that onMsg, which calls handler.obtainMessage,
		// can handle the fetch reply.
		initHandler();
		initData();
	}
	
	private void initData(){
		// Created only if absent; onDestroy clears its task list.
		if (activityTaskManager == null) {
			activityTaskManager = new ActivityTaskManager();
		}
		HashMap<String , String> map = new HashMap<String,String>();
		map.put("cellphone", Setting.getInstance().getUserPhone());
		// Tag 23 pairs this fetch with case 23 in onMsg and in the handler.
		HttpManager.getInstance().addTask(new HttpTask("http://203.0.113.40/Isonoe/client/customer/getCustomerSize", 23, this, map));
	}
	
	private void initView(){
		((TextView) findViewById(R.id.title)).setText(R.string.my_size_title);
		ImageView backImage = (ImageView) findViewById(R.id.title_image_back);
		backImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MySizeActivity.this.finish();
			}
		});
		TextView next = (TextView) findViewById(R.id.next);
		next.setVisibility(View.VISIBLE);
		next.setText(R.string.keep);
		srocll_size_data = (LinearLayout) findViewById(R.id.srocll_size_data);
		srocll_size_data.setVisibility(View.VISIBLE);
		// The title bar's next button is reused as the save button for this screen.
		next.setOnClickListener(keepListener);
		sizeSG = (EditText) findViewById(R.id.sizeSG);
		sizeHW = (EditText) findViewById(R.id.sizeHW);
		sizeLW = (EditText) findViewById(R.id.sizeLW);
		sizeYC = (EditText) findViewById(R.id.sizeYC);
		sizeJK = (EditText) findViewById(R.id.sizeJK);
		sizeXW = (EditText) findViewById(R.id.sizeXW);
		sizeYW = (EditText) findViewById(R.id.sizeYW);
		sizeTW = (EditText) findViewById(R.id.sizeTW);
		sizeDTW =	 (EditText) findViewById(R.id.sizeDTW);
		sizeXGW = (EditText) findViewById(R.id.sizeXGW);
		sizeJW =	 (EditText) findViewById(R.id.sizeJW);
		sizeQHL = (EditText) findViewById(R.id.sizeQHL);
		sizeXC = (EditText) findViewById(R.id.sizeXC);
		sizeXF = (EditText) findViewById(R.id.sizeXF);
		sizeXZ = (EditText) findViewById(R.id.sizeXZ);
		sizeXK = (EditText) findViewById(R.id.sizeXK);
	}
	
	View.OnClickListener keepListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			HashMap<String,String> param = new HashMap<String, String>();
			// Each box's text is sent unchecked under a key prefixed "size.", so an empty box is
			// sent as an empty value.
			param.put("size.cellphone",Setting.getInstance().getUserPhone());
			param.put("size.sizeSG",sizeSG.getText().toString());
			param.put("size.sizeHW",sizeHW.getText().toString());
			param.put("size.sizeLW",sizeLW.getText().toString());
			param.put("size.sizeYC",sizeYC.getText().toString());
			param.put("size.sizeJK",sizeJK.getText().toString());
			param.put("size.sizeXW",sizeXW.getText().toString());
			param.put("size.sizeYW",sizeYW.getText().toString());
			param.put("size.sizeTW",sizeTW.getText().toString());
			param.put("size.sizeDTW",sizeDTW.getText().toString());
			param.put("size.sizeXGW",sizeXGW.getText().toString());
			param.put("size.sizeJW",sizeJW.getText().toString());
			param.put("size.sizeQHL",sizeQHL.getText().toString());
			param.put("size.sizeXC",sizeXC.getText().toString());
			param.put("size.sizeXF",sizeXF.getText().toString());
			param.put("size.sizeXZ",sizeXZ.getText().toString());
			param.put("size.sizeXK",sizeXK.getText().toString());
			// Tag 22 pairs this save with case 22 in onMsg; the handler then toasts and finishes.
			HttpManager.getInstance().addTask(new HttpTask("http://203.0.113.40/Isonoe/client/customer/setCustomerSize", 22, MySizeActivity.this, param));
		}
	};
	
	
	
	
	
	/**
	 * 初始化handler
	 */
	private void initHandler(){
		// Created on the main thread in onCreate, so onMsg results are applied on that thread.
		handler = new Handler(){
			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what){
				case 23:
					// The parsed UserSize travels in obj, so this cast depends on onMsg setting
					// obj for code 23.
					UserSize userSize = (UserSize) msg.obj;
					// A zero value leaves its box unchanged rather than writing "0"; a nonzero
					// value is written as its string form.
					if (userSize.getSizeSG() != 0) {
						sizeSG.setText(userSize.getSizeSG()+"");
					}
					if (userSize.getSizeHW() != 0) {
						sizeHW.setText(userSize.getSizeHW() + "");
					}
					if (userSize.getSizeLW() != 0) {
						sizeLW.setText(userSize.getSizeLW() + "");
					}
					if (userSize.getSizeYC() != 0) {
						sizeYC.setText(userSize.getSizeYC() + "");
					}
					if (userSize.getSizeJK() != 0) {
						sizeJK.setText(userSize.getSizeJK() + "");
					}
					if (userSize.getSizeXW() != 0) {
						sizeXW.setText(userSize.getSizeXW() + "");
					}
					if (userSize.getSizeYW() != 0) {
						sizeYW.setText(userSize.getSizeYW() + "");
					}
					if (userSize.getSizeTW() != 0) {
						sizeTW.setText(userSize.getSizeTW() + "");
					}
					if(userSize.getSizeDTW() !=0){
						sizeDTW.setText(userSize.getSizeDTW()+"");
					}
					if(userSize.getSizeXGW() !=0){
						sizeXGW.setText(userSize.getSizeXGW()+"");
					}
					if(userSize.getSizeJW()  !=0){
						sizeJW.setText(userSize.getSizeJW()+"");
					}
					if(userSize.getSizeQHL() !=0){
						sizeQHL.setText(userSize.getSizeQHL()+"");
					}
					if (userSize.getSizeXC() != 0) {
						sizeXC.setText(userSize.getSizeXC() + "");
					}
					if(userSize.getSizeXF() != 0){
						sizeXF.setText(userSize.getSizeXF() + "");					}
					if(userSize.getSizeXZ() != 0){
						sizeXZ.setText(userSize.getSizeXZ() + "");					}
					if(userSize.getSizeXK() != 0){
						sizeXK.setText(userSize.getSizeXK() + "");					}
					
					break;
				// Reached only after the server confirms the save; the screen closes, so the boxes
				// are not refreshed.
				case 22:
					Util.showToast(R.string.keep_success, MySizeActivity.this);
					MySizeActivity.this.finish();
					break;
				// Shared failure code: obj holds the server's message and is toasted only when
				// non-null.
				case 4:
					if (msg.obj != null) {
						Toast.makeText(MySizeActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
					}
					break;
				}
			}
		};
	}
	
	
	
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering keeps DumpMessage from delivering replies to a destroyed activity.
		if (msgKey != null) {
			DumpMessage.getInstance().UnRegistryCallback(msgKey);
		}
		if (handler != null) {
			// Dropping all pending messages stops a late fetch from writing into the boxes, or a
			// late save from toasting, after destroy.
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
		Message msg = handler.obtainMessage();
		switch (msgType) {
		case 22:
			Log.i(Tag, obj.getMsg());
			// The save reply is parsed as a Custom, and only its result flag and message are used.
			Custom custom = JsonParse.getPerson(obj.getMsg(), Custom.class);
			if (custom.isResult()) {
				// 保存成功
				msg.what = 22;
				handler.sendMessage(msg);
			} else {
				msg.what = 4;
				msg.obj = custom.getMessage();
				handler.sendMessage(msg);
			}
			break;
		case 23:
			Log.i(Tag, obj.getMsg());
			UserSize userSize = JsonParse.getPerson(obj.getMsg(), UserSize.class);
			// A null parse result sends nothing, so the boxes stay as they are and no toast
			// appears.
			if (userSize != null) {
				if (userSize.isResult()) {
					// 获取成功
					msg.what = 23;
					// The parsed object rides in obj so the handler can read every size without
					// another parse.
					msg.obj = userSize;
					handler.sendMessage(msg);
				} else {
					msg.what = 4;
					msg.obj = userSize.getMessage();
					handler.sendMessage(msg);
				}
			}
			break;
		}
		
	}
	
	
	
}
