/*
 * Logs a user in with phone number and password. The button sends a form POST, the reply comes
 * back through DumpMessage as type MSG_LOGIN_HTTP, and onMsg parses it into Usual. Because onMsg
 * runs on the request's thread, it posts results to a handler built on the UI thread. That handler
 * either saves the phone and closes the screen or shows the server's message.
 */
package com.example.deti.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.deti.R;
import com.example.deti.entity.Usual;
import com.example.deti.http.HttpManager;
import com.example.deti.http.HttpTask;
import com.example.deti.io.Setting;
import com.example.deti.parse.JsonParse;
import com.example.deti.user.IMsgBack;
import com.example.deti.util.AppMessage;

import java.util.HashMap;

/**
 * 手机号和密码登录, 成功后保存手机号
 */
public class LoginActivity extends Activity implements IMsgBack {
	private static final String SERVER_URL = "http://203.0.113.10/Isonoe";
	/**
	 * This reply type is shared by the request and onMsg. The two handler codes below belong to a
	 * separate space and only need to differ from each other.
	 */
	private static final int MSG_LOGIN_HTTP = 7;
	private static final int MSG_LOGIN_SUCCESS = 1;
	private static final int MSG_SHOW_TOAST = 4;

	private EditText userNameEdit;
	private EditText passwordEdit;
	private TextView loginText;
	private Handler handler;
	private String msgKey;
	private String phone;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_layout);
		// The handler is built before the screen registers, so a reply never finds it unset.
		initHandler();
		msgKey = DumpMessage.getInstance().RegistryCallback(this);

		userNameEdit = (EditText) findViewById(R.id.login_user_name_edit);
		passwordEdit = (EditText) findViewById(R.id.login_usr_password_edit);
		loginText = (TextView) findViewById(R.id.login_text);
		loginText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
	}

	private void login() {
		// The trimmed phone is kept in a field so that the success path saves exactly what was
		// sent. The password is sent untrimmed.
		phone = userNameEdit.getText().toString().trim();
		HashMap<String, String> parameter = new HashMap<String, String>();
		parameter.put("cellphone", phone);
		parameter.put("password", passwordEdit.getText().toString());
		HttpTask httpTask = new HttpTask(SERVER_URL +
				"/client/customer/login", MSG_LOGIN_HTTP, this, parameter);
		HttpManager.getInstance().addTask(httpTask);
	}

	private void initHandler() {
		// A Handler made without a looper binds to the thread that creates it, here the UI thread.
		handler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				case MSG_LOGIN_SUCCESS:
					// The phone is saved only after a successful reply, and the screen closes
					// right after.
					Setting.getInstance().setUserPhone((String) msg.obj);
					finish();
					break;
				case MSG_SHOW_TOAST:
					Toast.makeText(LoginActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
					break;
				}
			}
		};
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (msgKey != null) {
			DumpMessage.getInstance().UnRegistryCallback(msgKey);
		}
	}

	@Override
	public void onMsg(AppMessage appMessage) {
		switch (appMessage.getMsgType()) {
		case MSG_LOGIN_HTTP:
			Usual usual = JsonParse.getPerson(appMessage.getMsg(), Usual.class);
			// A reply that fails to parse yields null here and is dropped without any message to
			// the user.
			if (usual != null) {
				if (usual.isResult()) {
					handler.obtainMessage(MSG_LOGIN_SUCCESS, phone).sendToTarget();
				} else {
					handler.obtainMessage(MSG_SHOW_TOAST, usual.getMessage()).sendToTarget();
				}
			}
			break;
		}
	}
}
