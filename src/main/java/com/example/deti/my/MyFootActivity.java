/*
 * Shows the signed-in user's footprint list of designs, one page at a time. onCreate registers for
 * replies with DumpMessage, builds the handler, then init queues the first page request (type 26)
 * with the stored phone number, page index and page size. onMsg parses each reply into a Custom
 * and posts a message to the handler, which builds the list on the first page and appends to it on
 * later ones. The scroll listener asks for the next page (type 25) when the last loaded row is
 * visible. canAgainDownload makes sure only one such request is pending at a time.
 */
package com.example.deti.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.deti.R;
import com.example.deti.adapter.MyLikeDesignAdapter;
import com.example.deti.entity.Custom;
import com.example.deti.entity.Design;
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

/** 我的足迹
 * 
 * */
public class MyFootActivity extends Activity implements IMsgBack {

	/**
	 * Sent as pageSize with every request, so each page should hold up to 10 designs.
	 */
	private static final int pageSize = 10;
	private static final String Tag = CollectionActivity.class.getSimpleName();
	private int width, height;

	private TextView title;
	private ImageView backImage;
	private ListView listView;
	private MyLikeDesignAdapter myFootAdapter;
	private List<Design> myFootDesigns;

	/**
	 * Index of the last visible row, set by onScroll; it decides when to page and which row to
	 * reselect after an append.
	 */
	private int lastItem;
	private int pageCount;
	/**
	 * One-based page number of the last requested page; it is raised before a paging request and
	 * lowered again if that request fails.
	 */
	private int pageIndex = 1;
	/**
	 * Cleared while a paging request is in flight and set again by its reply, whether it succeeded
	 * or not.
	 */
	private boolean canAgainDownload = true;
	/**
	 * Total row count reported by the first page's reply; paging stops once the adapter's
	 * totalCount reaches it.
	 */
	private int rowcount;

	private ActivityTaskManager activityTaskManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_foot_layout);

		// The returned key is kept so onDestroy can unregister; replies are routed to onMsg by
		// their type.
		msgKey = DumpMessage.getInstance().RegistryCallback(this);

		// The handler is built before init queues the first request, because onMsg calls
		// handler.obtainMessage for every reply.
		initHandler();
		init();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void init() {
		title = (TextView) findViewById(R.id.title);
		title.setText(R.string.my_foot_title);
		backImage = (ImageView) findViewById(R.id.title_image_back);
		backImage.setOnClickListener(backListener);

		listView = (ListView) findViewById(R.id.my_foot_list);

		WindowManager wm = getWindowManager();

		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();

		if (activityTaskManager == null) {
			activityTaskManager = new ActivityTaskManager();
		}

		HashMap map = new HashMap<String, String>();
		map.put("cellphone", Setting.getInstance().getUserPhone());
		map.put("pageIndex", "" + pageIndex);
		map.put("pageSize", "" + pageSize);

		// 26: first page of the footprint list
		HttpManager.getInstance().addTask(
				new HttpTask("http://203.0.113.1/Isonoe/client/customer/getFootprintList", 26, MyFootActivity.this, map));

	}

	private void initHandler() {
		handler = new Handler() {
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				// First page arrived: the adapter, scroll pager and row clicks are only attached
				// here, so paging cannot start before the first list exists.
				case 5:
					myFootAdapter = new MyLikeDesignAdapter(MyFootActivity.this,
							myFootDesigns, height);
					listView.setAdapter(myFootAdapter);
					listView.setOnScrollListener(pageListener);
	
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							Intent intent = new Intent(MyFootActivity.this,GoodsDetailActivity.class);
							intent.putExtra("designId", myFootDesigns.get(position).getId());
							startActivity(intent);
						}

					});
					break;
				case 25:
					// Next page arrived: its designs are appended to the shared list that the
					// adapter already shows.
					List<Design> footdesign = (List<Design>) msg.obj;
					for(int i=0;i<footdesign.size();i++){
						myFootDesigns.add(footdesign.get(i));
					}
					myFootAdapter.myLikedesigns = myFootDesigns;
					// Keeps totalCount equal to the rows loaded, e.g. 10 + 10 = 20 against a
					// rowcount of 23, which still allows one more page.
					myFootAdapter.totalCount += footdesign.size();
					myFootAdapter.notifyDataSetChanged();
					// Jumps back to the last visible row after the data change.
					listView.setSelection(lastItem);
					break;
				case 4:
					if (msg.obj != null) {
						Toast.makeText(MyFootActivity.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
					}
					break;
				}
			}
		};
	}

	AbsListView.OnScrollListener pageListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// load the next page once the last loaded item is reached
			if (myFootAdapter.totalCount < rowcount && ((lastItem + 1) == myFootDesigns.size()) && canAgainDownload) {
				HashMap map = new HashMap<String, String>();
				map.put("cellphone", Setting.getInstance().getUserPhone());
				// The page index is advanced and the guard is cleared before the task is queued,
				// so a second scroll event cannot ask for the same page.
				pageIndex += 1;
				canAgainDownload = false;
				map.put("pageIndex", "" + pageIndex);
				map.put("pageSize", "" + pageSize);
				HttpManager.getInstance().addTask(
						new HttpTask("http://203.0.113.1/Isonoe/client/customer/getFootprintList", 25, MyFootActivity.this,map));
			}

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// With rows 4 to 9 visible (firstVisibleItem 4, visibleItemCount 6), lastItem is 9,
			// which matches a 10-item list and lets the next page load.
			lastItem = firstVisibleItem + visibleItemCount - 1;
		}
	};

	View.OnClickListener backListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			MyFootActivity.this.finish();
		}
	};

	private Handler handler;

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (msgKey != null) {
			DumpMessage.getInstance().UnRegistryCallback(msgKey);
		}

		if (handler != null) {
			// Drops queued 5, 25 or 4 messages so none of them touches the views after the
			// activity is destroyed.
			handler.removeCallbacksAndMessages(null);
		}

		if (activityTaskManager != null) {
			activityTaskManager.clearTaskList();
		}
	}

	private String msgKey;

	@Override
	public void onMsg(AppMessage msg) {
		Log.i(Tag, msg.toString());

		int type = msg.getMsgType();
		Message msgLocal = handler.obtainMessage();
		switch (type) {

		case 26:
			Custom custom = JsonParse.getPerson(msg.getMsg(), Custom.class);

			if (custom.isResult()) {
				msgLocal.what = 5;
				// Only the first page replaces the list and sets rowcount; later pages are
				// appended in the handler.
				myFootDesigns = custom.getFootprintList();
				rowcount = custom.getRowCount();
				handler.sendMessage(msgLocal);
			} else {
				msgLocal.what = 4;
				msgLocal.obj = custom.getMessage();
				handler.sendMessage(msgLocal);
			}
			break;
		case 25:
			Custom customtwo = JsonParse.getPerson(msg.getMsg(), Custom.class);

			if (customtwo.isResult()) {
				canAgainDownload = true;
				msgLocal.what = 25;
				msgLocal.obj = customtwo.getFootprintList();
				handler.sendMessage(msgLocal);
			} else {
				// A failed page is rolled back, e.g. from 3 to 2, so the next scroll asks for page
				// 3 again.
				pageIndex -= 1;
				canAgainDownload = true;
				msgLocal.what = 4;
				msgLocal.obj = customtwo.getMessage();
				handler.sendMessage(msgLocal);
			}
			break;
		}
	}

}
