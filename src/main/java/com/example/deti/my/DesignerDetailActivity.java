/*
 * Shows one designer's name, city, country and avatar, looked up by the username in the launching
 * intent. onCreate sends a single getDesigner request. onMsg parses the reply into Custom and
 * hands either the Designer or the server's error message to the handler, which fills the views or
 * shows a toast. The avatar path from the reply is added after SERVER_URL and loaded through the
 * universal image loader, with a placeholder drawable.
 */
package com.example.deti.my;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.deti.R;
import com.example.deti.entity.Custom;
import com.example.deti.entity.Designer;
import com.example.deti.http.ActivityTaskManager;
import com.example.deti.http.HttpManager;
import com.example.deti.http.HttpTask;
import com.example.deti.main.DumpMessage;
import com.example.deti.parse.JsonParse;
import com.example.deti.user.IMsgBack;
import com.example.deti.util.AppMessage;
import com.example.deti.util.ImageLoadingListenerImpl;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

/**
 * 设计师详情
 */
public class DesignerDetailActivity extends Activity implements IMsgBack {
	private static final String SERVER_URL = "http://203.0.113.10/Isonoe";
	private static final int MSG_SHOW_TOAST = 4;
	private static final int MSG_GET_DESIGNER_HTTP = 17;

	private ImageView detail_designer_avatar;
	private TextView detail_realName;
	private TextView detail_city;
	private TextView detail_country;

	private Handler handler;
	private String msgKey;
	private ActivityTaskManager activityTaskManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.designer_detail_layout);
		detail_designer_avatar = (ImageView) findViewById(R.id.detail_designer_avatar);
		detail_realName = (TextView) findViewById(R.id.detail_realName);
		detail_city = (TextView) findViewById(R.id.detail_city);
		detail_country = (TextView) findViewById(R.id.detail_country);
		initHandler();
		msgKey = DumpMessage.getInstance().RegistryCallback(this);
		activityTaskManager = new ActivityTaskManager();

		HashMap<String, String> parameter = new HashMap<String, String>();
		// getStringExtra returns null when the extra is absent, and that null goes into the
		// parameter map as is.
		parameter.put("username", getIntent().getStringExtra("username"));
		HttpTask httpTask = new HttpTask(SERVER_URL + "/client/customer/getDesigner",
				MSG_GET_DESIGNER_HTTP, this, parameter);
		// Tracking the task as well as queuing it lets onDestroy clear it if the screen closes
		// before the reply.
		activityTaskManager.addTask(httpTask);
		HttpManager.getInstance().addTask(httpTask);
	}

	private void initHandler() {
		handler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				case MSG_GET_DESIGNER_HTTP:
					// msg.obj is the Designer set in onMsg; this cast holds because only that code
					// posts this message type.
					showDesigner((Designer) msg.obj);
					break;
				case MSG_SHOW_TOAST:
					if (msg.obj != null) {
						Toast.makeText(DesignerDetailActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
					}
					break;
				}
			}
		};
	}

	private void showDesigner(Designer designer) {
		detail_realName.setText(designer.getRealname());
		detail_city.setText(designer.getCity());
		detail_country.setText(designer.getCountry());
		// One drawable serves the loading, empty-URI and failure cases, so the avatar slot shows
		// the same placeholder in all three.
		int defaultImageValue = R.drawable.default_image_bg;
		DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultImageValue)
				.showImageForEmptyUri(defaultImageValue)
				.showImageOnFail(defaultImageValue)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		// getAvatar is used as a path on the server, so "/a.png" becomes SERVER_URL + "/a.png".
		// Memory and disk caching let a second visit reuse the image.
		ImageLoader.getInstance().displayImage(SERVER_URL + designer.getAvatar(), detail_designer_avatar,
				displayImageOptions, new ImageLoadingListenerImpl());
	}

	@Override
	public void onDestroy() {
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
		// Replies of any other type are ignored.
		if (appMessage.getMsgType() != MSG_GET_DESIGNER_HTTP) {
			return;
		}
		Custom persion = JsonParse.getPerson(appMessage.getMsg(), Custom.class);
		if (persion == null) {
			return;
		}
		// Views are changed only in the handler, which onCreate built on the main thread, so onMsg
		// itself touches no view.
		Message successMsg = handler.obtainMessage();
		if (persion.isResult()) {
			successMsg.what = MSG_GET_DESIGNER_HTTP;
			successMsg.obj = persion.getDesigner();
		} else {
			successMsg.what = MSG_SHOW_TOAST;
			successMsg.obj = persion.getMessage();
		}
		handler.sendMessage(successMsg);
	}
}
