/*
 * Shows a paged list of designs for a subject, class or style passed in the launching Intent. It
 * registers with DumpMessage, asks ADTpye for page 1 with message type 41, and receives the reply
 * in onMsg. onMsg parses the reply into Custom and posts a Message to the handler, which builds
 * the adapter, appends later pages or shows a toast. The scroll listener asks for the next page
 * with type 42 once the last row is visible and more rows exist. The adapter's follow and cancel
 * callbacks send collect or remove requests for the tapped design.
 */
package com.example.deti.homepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.deti.R;
import com.example.deti.adapter.SubjectAdapter;
import com.example.deti.entity.Custom;
import com.example.deti.entity.Design;
import com.example.deti.http.ActivityTaskManager;
import com.example.deti.http.HttpManager;
import com.example.deti.http.HttpTask;
import com.example.deti.io.Setting;
import com.example.deti.main.DumpMessage;
import com.example.deti.main.LoginActivity;
import com.example.deti.my.GoodsDetailActivity;
import com.example.deti.parse.JsonParse;
import com.example.deti.user.IMsgBack;
import com.example.deti.util.ADTpye;
import com.example.deti.util.AppMessage;
import com.example.deti.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class SubjectActivity extends Activity implements IMsgBack, SubjectAdapter.IFollow {

	private static final String Tag = SubjectActivity.class.getSimpleName();
	/**
	 * 1-based page number. It is raised before each extra-page request and lowered again if that
	 * page is refused.
	 */
	private int pageIndex = 1;
	/**
	 * Guards against overlapping page requests: it is cleared when a request is sent and set again
	 * when the reply arrives.
	 */
	private boolean canAgainDownload = true;

	private List<Design> designList;
	private ListView subjectList;
	private Handler handler;
	private String msgKey;
	private String activityName;
	private SubjectAdapter subjectAdapter;
	
	/**
	 * Index of the bottom visible row, updated on every scroll event.
	 */
	private int lastItem;
	/**
	 * Total number of rows reported by the server for the first page. It is compared with the
	 * adapter's loaded count to decide whether more pages exist.
	 */
	private int rowcount;

	private ADTpye adTpye;
	private String subjectId;
	private String subjectType;

	private int width;

	private String clazz;

	private ImageLoader imageLoader;

	TextView title;
	private ActivityTaskManager activityTaskManager;

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.subject_layout);
		// The returned key is needed later to unregister this callback in onDestroy.
		msgKey = DumpMessage.getInstance().RegistryCallback(this);
		activityTaskManager = new ActivityTaskManager();
		Intent intent = getIntent();
		activityName = intent.getStringExtra("title");
		clazz = intent.getStringExtra("clazz");
		subjectType = intent.getStringExtra("subjectType");
		subjectId = intent.getStringExtra("subjectId");
		adTpye = new ADTpye();
		imageLoader = ImageLoader.getInstance();
		initView();
		initHandler();
		// A null type, "subject" and "style" all load by subjectId, and "class" loads by clazz.
		// Any other value sends no request, so the list stays empty.
		if (subjectType == null) {
			adTpye.getSubjectData(subjectId, pageIndex, activityTaskManager, this, 41);
		} else if (subjectType.equals("subject")) {
			adTpye.getSubjectData(subjectId, pageIndex, activityTaskManager, this, 41);
		} else if (subjectType.equals("class")) {
			adTpye.getClassData(clazz, pageIndex, activityTaskManager, this, 41);
		} else if (subjectType.equals("style")) {
			adTpye.getSubjectData(subjectId, pageIndex, activityTaskManager, this, 41);
		}
	}

	private void initView() {
		// This replaces the manager created in onCreate, so every request and the cleanup in
		// onDestroy use this instance.
		activityTaskManager = new ActivityTaskManager();
		subjectList = (ListView) findViewById(R.id.subject_list);
		title = (TextView) findViewById(R.id.title);
		title.setText(activityName);
		ImageView backImage = (ImageView) findViewById(R.id.title_image_back);
		backImage.setOnClickListener(backListener);
		DisplayMetrics metric = getResources().getDisplayMetrics();
		width = metric.widthPixels; // 屏幕宽度（像素）
	}

	private void initHandler() {
		// The no-argument Handler binds to the thread running onCreate, which is the main thread,
		// so all view changes are deferred to it from onMsg.
		handler = new Handler() {
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				case 41:
					// The adapter is rebuilt from the first page, and the click and scroll
					// listeners are attached only now, so paging cannot start before data exists.
					subjectAdapter = new SubjectAdapter(SubjectActivity.this, designList, width, imageLoader, SubjectActivity.this);
					subjectList.setAdapter(subjectAdapter);
					subjectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							Intent intent = new Intent(SubjectActivity.this, GoodsDetailActivity.class);
							intent.putExtra("isFavorite", designList.get(position).getIsFavorite());
							intent.putExtra("designId", designList.get(position).getId());
							startActivity(intent);
							overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
						}
					});
					subjectList.setOnScrollListener(pageListener);
					break;
				case 42:// 上拉更新
					List<Design> designs = (List<Design>) msg.obj;
					// The new page is appended to the shared list, and totalCount grows by its
					// size so the scroll check compares loaded rows against rowcount. With 20 rows
					// loaded and a 10-row page, totalCount becomes 30.
					designList.addAll(designs);
					subjectAdapter.designList = designList;
					subjectAdapter.addLikeHolder(designList);
					subjectAdapter.totalCount += designs.size();
					subjectAdapter.notifyDataSetChanged();
					// The list returns to the row that was last visible, so the newly added rows
					// appear below it.
					subjectList.setSelection(lastItem);
					break;
				case 4:
					if (msg.obj != null) { // a refusal may come without a message
						String msgStr = msg.obj.toString();
						Toast.makeText(SubjectActivity.this, msgStr, Toast.LENGTH_LONG).show();
					}
					break;
				}
			}
		};
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (msgKey != null) {
			// Unregistering stops DumpMessage from delivering replies to this destroyed activity.
			DumpMessage.getInstance().UnRegistryCallback(msgKey);
		}
		if (activityTaskManager != null) {
			activityTaskManager.clearTaskList();
		}
		if (imageLoader != null) {
			imageLoader.clearMemoryCache();
			// Both the memory and disk image caches are cleared. ImageLoader.getInstance() is
			// shared, so this clears images held by other screens as well.
			imageLoader.clearDiskCache();
		}
	}

	/**
	 * 标题栏返回按钮的监听器，关闭当前页面
	 */
	View.OnClickListener backListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	@Override
	public void onMsg(AppMessage appMessage) {
		Log.i(Tag, appMessage.toString());
		int msgType = appMessage.getMsgType();
		// Fields are set here and only the Message is sent, so the handler reads designList after
		// this assignment. A reply whose type is neither 41 nor 42, such as the collect replies 35
		// and 36, sends nothing.
		Message msg = handler.obtainMessage();
		Custom custom = null;
		switch (msgType) {
		case 41:
			custom = JsonParse.getPerson(appMessage.getMsg(), Custom.class);
			if (custom != null) {
				if (custom.isResult()) {
					msg.what = 41;
					designList = custom.getDesignList();
					rowcount = custom.getRowCount();
					handler.sendMessage(msg);
				} else {
					msg.what = 4;
					msg.obj = custom.getMessage();
					handler.sendMessage(msg);
				}
			}
			break;
		case 42:
			Custom custom2 = JsonParse.getPerson(appMessage.getMsg(), Custom.class);
			if (custom2 != null) {
				if (custom2.isResult()) {
					canAgainDownload = true;
					msg.what = 42;
					msg.obj = custom2.getDesignList();
					handler.sendMessage(msg);
				} else {
					// The failed page is rolled back, so the next scroll to the bottom asks for
					// the same page again.
					pageIndex--;
					canAgainDownload = true;
					msg.what = 4;
					msg.obj = custom2.getMessage();
					handler.sendMessage(msg);
				}
			}
			break;
		}
	}

	/**
	 * 上拉更新
	 */
	AbsListView.OnScrollListener pageListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (subjectAdapter.totalCount < rowcount) { // 一共有多少条数据

				// 如果当前显示最后一个条目，而且最后一个条目的下标和集合的长度-1一样时， 证明用户已经拉到当前页面最底部
				if (lastItem + 1 == designList.size() && canAgainDownload) {
					pageIndex++;
					canAgainDownload = false;
					if (subjectType == null) {
						adTpye.getSubjectData(subjectId, pageIndex, activityTaskManager, SubjectActivity.this, 42);
					} else if (subjectType.equals("subject")) {
						adTpye.getSubjectData(subjectId, pageIndex, activityTaskManager, SubjectActivity.this, 42);
					} else if (subjectType.equals("class")) {
						adTpye.getClassData(clazz, pageIndex, activityTaskManager, SubjectActivity.this, 42);
					} else if (subjectType.equals("style")) {
						adTpye.getSubjectData(subjectId, pageIndex, activityTaskManager, SubjectActivity.this, 42);
					}
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Example: if the first visible row is 15 and 5 rows are visible, lastItem is 19.
			lastItem = firstVisibleItem + visibleItemCount - 1;
		}

	};

	/**
	 * 收藏或取消收藏
	 */
	private void collect(boolean isFollowed, String designStringId) {
		// Without a stored phone number the user is sent to log in and no request is made.
		if (Setting.getInstance().getUserPhone() == null) {
			Util.startActivityAnim(this, LoginActivity.class);
		} else {
			if (isFollowed) {
				final HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("cellphone", Setting.getInstance().getUserPhone());
				hashMap.put("designId", designStringId);
				// Type 35 is a collect request and type 36 a removal, both sent with the phone
				// number and the design id as form values.
				HttpManager.getInstance().addTask(new HttpTask("http://203.0.113.10/Isonoe/client/design/collectDesign", 35, this, hashMap));
			} else {
				final HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("cellphone", Setting.getInstance().getUserPhone());
				hashMap.put("designId", designStringId);
				HttpManager.getInstance().addTask(new HttpTask("http://203.0.113.10/Isonoe/client/design/removeFavorite", 36, this, hashMap));
			}
		}
	}

	@Override
	public void follow(int position) {
		// The design id is turned into a string by concatenating it with "", and the position
		// indexes the same list the adapter shows.
		collect(true, designList.get(position).getId() + "");
	}

	@Override
	public void cancelFollow(int position) {
		collect(false, designList.get(position).getId() + "");
	}

}
