/*
 * Lists the user's saved addresses from the server and lets them mark one as the default. Each
 * request is an HttpTask tracked by both ActivityTaskManager and HttpManager. Replies come back
 * through onMsg, are parsed into Custom, and are posted to the handler, which either refreshes the
 * list or shows the server's error text. Setting a default does not edit the list locally; it
 * reloads the whole list. When opened with isReturn true, tapping a row returns that address id to
 * the caller and closes the screen.
 */
package com.example.deti.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.deti.R;
import com.example.deti.adapter.AddressDetiAdapter;
import com.example.deti.entity.AddressDeti;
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
 * 地址管理：地址列表，设置默认地址；从下单页进入(isReturn)时点击地址返回其id
 */
public class AddressManageActivity extends Activity implements IMsgBack, AddressDetiAdapter.MyCallBack {
	private static final String SERVER_URL = "http://203.0.113.10/Isonoe";
	private static final int MSG_SHOW_TOAST = 4;
	private static final int MSG_GET_ADDRESS_LIST_HTTP = 18;
	private static final int MSG_SET_DEFAULT_ADDRESS_HTTP = 19;

	private ListView address_list;
	private List<AddressDeti> addressDetis;
	private boolean isReturn;

	private Handler handler;
	private String msgKey;
	private ActivityTaskManager activityTaskManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_manage_layout);
		// Defaults to false, so without the extra the screen only manages addresses and row taps
		// do nothing.
		isReturn = getIntent().getBooleanExtra("isReturn", false);
		address_list = (ListView) findViewById(R.id.address_list);
		address_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (isReturn) {
					Intent data = new Intent();
					// position indexes addressDetis, the same list the current adapter draws, so
					// the returned id belongs to the tapped row.
					data.putExtra("addressId", addressDetis.get(position).getId());
					setResult(PayOrderActivity.RETURN_CODE, data);
					finish();
				}
			}
		});
		initHandler();
		// Registered before loadAddressList queues anything, so the first reply has a listener;
		// the key is kept for unregistering in onDestroy.
		msgKey = DumpMessage.getInstance().RegistryCallback(this);
		activityTaskManager = new ActivityTaskManager();
		loadAddressList();
	}

	private void loadAddressList() {
		HashMap<String, String> parameter = new HashMap<String, String>();
		parameter.put("cellphone", Setting.getInstance().getUserPhone());
		addTask(new HttpTask(SERVER_URL + "/client/customer/getAddressList",
				MSG_GET_ADDRESS_LIST_HTTP, this, parameter));
	}

	/**
	 * HttpManager runs the task, and activityTaskManager keeps it so onDestroy can clear this
	 * screen's pending tasks.
	 */
	private void addTask(HttpTask httpTask) {
		activityTaskManager.addTask(httpTask);
		HttpManager.getInstance().addTask(httpTask);
	}

	// 设置默认地址
	@Override
	public void onClick(int addressID) {
		// Called back by AddressDetiAdapter through MyCallBack. The id is sent as a decimal
		// string, so 37 becomes "37".
		HashMap<String, String> parameter = new HashMap<String, String>();
		parameter.put("cellphone", Setting.getInstance().getUserPhone());
		parameter.put("addressId", addressID + "");
		addTask(new HttpTask(SERVER_URL + "/client/customer/setDefaultAddress",
				MSG_SET_DEFAULT_ADDRESS_HTTP, this, parameter));
	}

	@SuppressWarnings("unchecked")
	private void initHandler() {
		handler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				case MSG_GET_ADDRESS_LIST_HTTP:
					addressDetis = (List<AddressDeti>) msg.obj;
					// 每次新建adapter：它只会把默认地址的图标设为选中，不会把复用的行改回来
					address_list.setAdapter(new AddressDetiAdapter(addressDetis,
							AddressManageActivity.this, AddressManageActivity.this));
					break;
				case MSG_SET_DEFAULT_ADDRESS_HTTP:
					// This reply's list is not used; success instead triggers a full reload, which
					// rebuilds the adapter with the new default marked.
					loadAddressList();
					break;
				case MSG_SHOW_TOAST:
					if (msg.obj != null) {
						Toast.makeText(AddressManageActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
					}
					break;
				}
			}
		};
	}

	@Override
	public void onDestroy() {
		// Unregisters the callback, clears tracked tasks and drops queued handler messages, so a
		// late reply cannot reach views that are gone.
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
		int msgType = appMessage.getMsgType();
		// Only replies of this screen's two request types go on; any other type returns untouched.
		if (msgType != MSG_GET_ADDRESS_LIST_HTTP && msgType != MSG_SET_DEFAULT_ADDRESS_HTTP) {
			return;
		}
		Custom persion = JsonParse.getPerson(appMessage.getMsg(), Custom.class);
		// An unparseable reply is dropped without a toast or any list change.
		if (persion == null) {
			return;
		}
		Message successMsg = handler.obtainMessage();
		// The address list is attached for both types, but the set-default branch of the handler
		// ignores it.
		if (persion.isResult()) {
			successMsg.what = msgType;
			successMsg.obj = persion.getAddressList();
		} else {
			successMsg.what = MSG_SHOW_TOAST;
			successMsg.obj = persion.getMessage();
		}
		handler.sendMessage(successMsg);
	}
}
