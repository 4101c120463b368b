/*
 * Shows a startup screen that either pages through loading advertisements or shows one launch
 * image, then moves on to MainTabActivity. onCreate picks the mode from the Setting loading flag
 * and sends one ad-list request. onMsg parses the reply into advertisementList and posts the
 * result code to handler, which does the view work. Every path ends in a delayed
 * MSG_TO_MAIN_ACTIVITY: after a failed reply, after the launch-image reply, or when the pager
 * reaches its last page.
 */
package com.example.deti.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.deti.R;
import com.example.deti.adapter.WelcomePagerAdapter;
import com.example.deti.entity.Advertisement;
import com.example.deti.entity.Custom;
import com.example.deti.http.HttpManager;
import com.example.deti.http.HttpTask;
import com.example.deti.io.Setting;
import com.example.deti.parse.JsonParse;
import com.example.deti.user.IMsgBack;
import com.example.deti.util.AppMessage;
import com.example.deti.util.ImageLoadingListenerImpl;
import com.example.deti.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WelcomeActivity extends Activity implements  IMsgBack, View.OnClickListener, ViewPager.OnPageChangeListener{
	private static final String SERVER_URL = "http://203.0.113.10/Isonoe";
	/**
	 * Request codes are passed to HttpTask, come back as the AppMessage type in onMsg, and are
	 * reused as the handler message what.
	 */
	private static final int MSG_ADVERTISEMENT_ZHANWEITU_HTTP = 58;
	private static final int MSG_ADVERTISEMENT_QIDONG_HTTP = 59;

	private RelativeLayout viewpager_root;
	private ImageView qidong_root;
	private ViewPager viewPager;
	private WelcomePagerAdapter welcomePagerAdapter;
	private List<View> viewList;
	private Handler handler;
	/**
	 * Handled only by handler, which opens MainTabActivity and finishes this activity; setCurDot
	 * removes any pending copy before sending a new one.
	 */
	private final int MSG_TO_MAIN_ACTIVITY = 20;
	private ArrayList<String> imageURLList;
	/**
	 * Filled by onMsg from the parsed reply; initImage, initDots and setCurDot read it, so they
	 * run only after a reply has been stored.
	 */
	private List<Advertisement> advertisementList;
	
	String msgKey;
	private DisplayImageOptions displayImageOptions;
	private ImageLoader imageLoader;
	private ImageLoadingListenerImpl imageLoadingListener;
	
	/**
	 * One indicator per advertisement, taken from the children of the ll layout; the disabled one
	 * marks the current page.
	 */
	private ImageView[] dots;
	private int currentIndex;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_layout);
		// initHandler runs first because onMsg obtains its messages from handler.
		initHandler();
		// The returned key is kept so onDestroy can unregister this activity.
		msgKey = DumpMessage.getInstance().RegistryCallback(this);
		
		Setting.init(this);
		
		init();
		// When the loading flag is set, pager mode is used once and the flag is cleared, so later
		// launches take the launch-image path.
		if (Setting.getInstance().isLoading()) {
			viewpager_root.setVisibility(View.VISIBLE);
			qidong_root.setVisibility(View.GONE);
			initData();
			Setting.getInstance().setIsLoading(false);
		} else {
			viewpager_root.setVisibility(View.GONE);
			qidong_root.setVisibility(View.VISIBLE);
			initQidong();
		}
	}
	
	private void initQidong() {
		HashMap<String, String> parameter = new HashMap<String, String>();
		parameter.put("type", getResources().getString(R.string.qidong));
		int pageSize = 4;
		parameter.put("pageSize", pageSize  + "");
		
		// The QIDONG code routes the reply to the launch-image branch of onMsg.
		HttpTask httpTask = new HttpTask(SERVER_URL + 
				"/client/advertisement/getAdvertisementList", MSG_ADVERTISEMENT_QIDONG_HTTP, this , parameter);

		HttpManager.getInstance().addTask(httpTask);
	}
	
	private void init() {
		viewpager_root = (RelativeLayout) this.findViewById(R.id.viewpager_root);
		qidong_root = (ImageView) this.findViewById(R.id.qidong_root);
		imageURLList = new ArrayList<String>();
		if (imageLoader == null) {
			imageLoader = ImageLoader.getInstance();
		}
		
		int defaultImageValue = R.drawable.default_image_bg;
		
		// One placeholder drawable serves as the stub, empty-URI and failure image, so every page
		// shows something; loaded images are cached in memory and on disk.
		displayImageOptions = new DisplayImageOptions.Builder()
		                                             .showStubImage(defaultImageValue)
													 .showImageForEmptyUri(defaultImageValue)
													 .showImageOnFail(defaultImageValue)
													 .cacheInMemory(true)
													 .cacheOnDisc(true)
													 .resetViewBeforeLoading()
													 .build();
		imageLoadingListener = new ImageLoadingListenerImpl();
	}
	
	
	private void initImage() {
		viewList = new ArrayList<View>();
		LinearLayout.LayoutParams mParams = 
				new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
						android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		
		// Each advertisement becomes one full-size page whose image path is appended to
		// SERVER_URL.
		for (int i =0; i < advertisementList.size(); i++)  {
			ImageView iv = new ImageView(this);
			iv.setLayoutParams(mParams);
			imageLoader.displayImage(SERVER_URL + advertisementList.get(i).getImage(),
					iv, displayImageOptions, imageLoadingListener);
			
			viewList.add(iv);
		}
		viewPager = (ViewPager) this.findViewById(R.id.viewpager);
		welcomePagerAdapter = new WelcomePagerAdapter(viewList);
		viewPager.setAdapter(welcomePagerAdapter);
		viewPager.setOnPageChangeListener(this);
		initDots();
	}
	
	
	//初始化底部的点点
	private void initDots() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
		// The array is sized by the ad count and filled from the ll children by index, so ll needs
		// at least that many children.
		dots = new ImageView[advertisementList.size()];
		//循环取得小圆点图片
		for(int i = 0; i < advertisementList.size(); i ++) {
			dots[i] = (ImageView) ll.getChildAt(i);
			dots[i].setEnabled(true);//都设为未选中状态
			dots[i].setOnClickListener(this);
			dots[i].setTag(i);//设置位置tag，方便取出与当前位置对应
		}
		currentIndex = 0;
		setCurDot(currentIndex);//设置为选中状态, 只有一页时也是最后一页
	}
	
	private void initData() {
		HashMap<String, String> parameter = new HashMap<String, String>();
		parameter.put("type", getResources().getString(R.string.loading));
		int pageSize = 4;
		parameter.put("pageSize", pageSize  + "");
		
		// Asks for the loading type; its reply builds the pager.
		HttpTask httpTask = new HttpTask(SERVER_URL + 
				"/client/advertisement/getAdvertisementList", MSG_ADVERTISEMENT_ZHANWEITU_HTTP , this , parameter);

		HttpManager.getInstance().addTask(httpTask);
	}
	
	private void initHandler(){
		handler = new Handler(){
			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				case MSG_TO_MAIN_ACTIVITY:
					Util.startActivityAnim(WelcomeActivity.this, MainTabActivity.class);
					WelcomeActivity.this.finish();
					break;
					
					//广告列表加载完成
				case MSG_ADVERTISEMENT_ZHANWEITU_HTTP:
					initImage();
					break;
					
				case MSG_ADVERTISEMENT_QIDONG_HTTP:
					// An empty list shows no image but still schedules the move after 2000 ms.
					if (advertisementList.size() > 0) {
						imageLoader.displayImage(SERVER_URL + advertisementList.get(0).getImage(),
								qidong_root, displayImageOptions, imageLoadingListener);
					}
					handler.sendEmptyMessageDelayed(MSG_TO_MAIN_ACTIVITY, 2000);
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
		// Dropping all pending messages keeps a delayed MSG_TO_MAIN_ACTIVITY from starting
		// MainTabActivity after this activity is gone.
		handler.removeCallbacksAndMessages(null);
	}

	
	@Override
	public void onMsg(AppMessage appMessage) {
		int msgType = appMessage.getMsgType();
		Message successMsg = handler.obtainMessage();
		Custom persion;
		
		switch (msgType) {
		case MSG_ADVERTISEMENT_ZHANWEITU_HTTP:
			persion = JsonParse.getPerson(appMessage.getMsg(), Custom.class);
			// The pager path also requires a non-empty list, because initImage and initDots need
			// at least one page; an empty result goes straight to the delayed move.
			if (persion != null && persion.isResult() && persion.getAdvertisementList().size() > 0) {
				advertisementList = persion.getAdvertisementList();
				successMsg.what = MSG_ADVERTISEMENT_ZHANWEITU_HTTP;
				handler.sendMessage(successMsg);			
			} else {
				handler.sendEmptyMessageDelayed(MSG_TO_MAIN_ACTIVITY, 2000);
			}
			break;
			
		case MSG_ADVERTISEMENT_QIDONG_HTTP:
			persion = JsonParse.getPerson(appMessage.getMsg(), Custom.class);
			if (persion != null && persion.isResult()) {
				advertisementList = persion.getAdvertisementList();
				successMsg.what = MSG_ADVERTISEMENT_QIDONG_HTTP;
				handler.sendMessage(successMsg);			
			} else {
				handler.sendEmptyMessageDelayed(MSG_TO_MAIN_ACTIVITY, 2000);
			}
			break;
		}
	}
	
	
	/**
	 * Example with three ads: position 2 equals size - 1, so any pending move is removed and a new
	 * one is scheduled 2000 ms out, while positions 0 and 1 only swap dot states. The old dot is
	 * re-enabled before the new one is disabled, so when both are the same the dot ends up
	 * disabled.
	 */
	private void setCurDot(int positon) {
		if (positon == advertisementList.size() - 1 ) {
			handler.removeMessages(MSG_TO_MAIN_ACTIVITY);
			handler.sendEmptyMessageDelayed(MSG_TO_MAIN_ACTIVITY, 2000);
		}
		dots[currentIndex].setEnabled(true);
		dots[positon].setEnabled(false);
		currentIndex = positon;
	}
	
	private void setCurView(int position) {
		// Positions outside the ad list are ignored, so the pager is never asked for a missing
		// page.
		if (position < 0 || position >= advertisementList.size()) {
			return;
		}
		viewPager.setCurrentItem(position);
	}

	@Override
	public void onClick(View v) {
		// The tag set in initDots is the dot's page index.
		int position = (Integer)v.getTag();
		setCurView(position);
		setCurDot(position);
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Swipes and dot clicks both reach setCurDot, so the last page starts the delayed move
		// either way.
		setCurDot(position);
	}
}
