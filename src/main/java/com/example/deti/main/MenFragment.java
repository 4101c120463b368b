/*
 * Shows a strip of style tags and a paged list of designs, both loaded from the server.
 * onActivityCreated registers this fragment for replies through DumpMessage, builds the handler
 * and posts UI_INIT, which requests the style list. onMsg parses each reply, stores the results in
 * shared fields and posts a message, and the handler then updates the views. The style reply (47)
 * starts the first-page request (48). Tapping a tag refreshes the list (50), and scrolling to the
 * end fetches the next page (49). Only the children of the second style entry, index 1, are ever
 * used.
 */
package com.example.deti.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.deti.R;
import com.example.deti.adapter.HorizantalStyleAdapter;
import com.example.deti.adapter.SubjectAdapter;
import com.example.deti.entity.Children;
import com.example.deti.entity.Custom;
import com.example.deti.entity.Design;
import com.example.deti.entity.DesignStyle;
import com.example.deti.http.ActivityTaskManager;
import com.example.deti.http.HttpManager;
import com.example.deti.http.HttpTask;
import com.example.deti.io.Setting;
import com.example.deti.my.GoodsDetailActivity;
import com.example.deti.parse.JsonParse;
import com.example.deti.user.IMsgBack;
import com.example.deti.util.AppMessage;
import com.example.deti.util.Util;
import com.example.deti.widge.HorizontalListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

/**
 * 男装界面
 */
public class MenFragment extends Fragment implements IMsgBack,
		SubjectAdapter.IFollow {
	private static final String Tag = MenFragment.class.getSimpleName();
	private View view;
	private HorizontalListView horizontalListView;
	private ListView deti_woman_style_list;
	private int width;
	/**
	 * Used only inside the handler, and distinct from the request codes 47–50 and the error code
	 * 4.
	 */
	private final int UI_INIT = 1000;
	private Handler handler;
	private String msgKey;
	private SubjectAdapter subjectAdapter;
	private List<Design> designList;
	private List<DesignStyle> designStyleList;
	private ActivityTaskManager activityTaskManager;
	/**
	 * Set when the view is reused, so onActivityCreated neither registers again nor reloads.
	 */
	private boolean isResume;
	private String userPhone;
	private ImageLoader imageLoader;
	/**
	 * Total row count reported by the server; compared with the adapter's totalCount to decide
	 * whether another page exists.
	 */
	private int rowcount; // 总共的条目
	/**
	 * Index of the last visible row, kept current by onScroll.
	 */
	private int lastItem;
	/**
	 * Position among the children of designStyleList.get(1); it selects the style code sent with
	 * every list request.
	 */
	private int currentParentNumber; // 当前父标签
	/**
	 * Page number sent to the server, starting at 1; raised before a next-page request and lowered
	 * again if that request fails.
	 */
	private int pageIndex = 1;
	/**
	 * Blocks a second next-page request while one is outstanding; cleared on request and set again
	 * by the 49 and 50 replies.
	 */
	private boolean canAgainDownload = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A reused view must be removed from its old parent before it is returned, because a view
		// can have only one parent.
		if (view != null) {
			((ViewGroup) view.getParent()).removeView(view);
			isResume = true;
		} else {
			view = inflater.inflate(R.layout.woman_layout, null);
			init(view);
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle save) {
		super.onActivityCreated(save);
		// Only the first creation registers and starts loading; a reused view keeps its loaded
		// data.
		if (!isResume) {
			// The key is kept so onDestroy can unregister.
			msgKey = DumpMessage.getInstance().RegistryCallback(this);
			initHandler();
			// The handler has to exist before this point, because onMsg posts every result through
			// it.
			handler.obtainMessage(UI_INIT).sendToTarget();
		}
	}

	private void init(View inflateView) {
		activityTaskManager = new ActivityTaskManager();
		DisplayMetrics metric = getActivity().getResources()
				.getDisplayMetrics();
		width = metric.widthPixels; // 屏幕宽度
		horizontalListView = (HorizontalListView) inflateView
				.findViewById(R.id.woman_title_list);
		deti_woman_style_list = (ListView) inflateView
				.findViewById(R.id.deti_woman_style_list);

	}

	private void initHandler() {
		handler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				case UI_INIT:
					imageLoader = ImageLoader.getInstance();
					HashMap<String, String> hashMap = new HashMap<String, String>();
					// Request with no parameters; the reply comes back through onMsg as type 47.
					HttpManager.getInstance().addTask(
							new HttpTask(
									"http://203.0.113.40/Isonoe/client/design/getDesignStyleList",
									47,
									MenFragment.this.getActivity(), hashMap));
					break;
				case 47:
					HorizantalStyleAdapter horizantalStyleAdapter = new HorizantalStyleAdapter(
							MenFragment.this.getActivity(),
							designStyleList.get(1).getChildren());
					horizontalListView.setAdapter(horizantalStyleAdapter);
					horizontalListView
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(
										AdapterView<?> parent, View view,
										int position, long id) {
									// The recolouring and the refresh path both need the adapter
									// built by case 48, so taps are ignored until the first page
									// arrives.
									if (subjectAdapter == null) {
										return; // 第一页还没到
									}
									int parentNumber = designStyleList.get(1)
											.getChildren().size();
									// Highlights the tapped tag in red and the others in black;
									// each child is taken to be a LinearLayout whose first child
									// is the TextView.
									for (int i = 0; i < parentNumber; i++) {
										LinearLayout linearLayout = (LinearLayout) parent.getChildAt(i);
										TextView textView = (TextView) linearLayout
												.getChildAt(0);
										if (i == position) {
											textView.setTextColor(getActivity()
													.getResources()
													.getColor(
															R.color.woman_text_red));
										} else {
											textView.setTextColor(getActivity()
													.getResources().getColor(
															R.color.black));
										}
									}
									currentParentNumber = position; // 当前父标签
									// Changing the tag restarts at page 1, and code 50 makes the
									// reply replace the list rather than extend it.
									pageIndex = 1; // 当前页
									initData(
											50,
											designStyleList.get(1).getChildren()
													.get(position).getCode());
								}
							});
					break;

				case 48:
					// Built from the list and row count that onMsg stored for case 48; the
					// fragment is passed in as the follow/cancel callback.
					subjectAdapter = new SubjectAdapter(getActivity(),
							designList, width, imageLoader,
							MenFragment.this); // 初始化数据
					deti_woman_style_list.setAdapter(subjectAdapter);
					deti_woman_style_list
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									Intent intent = new Intent(getActivity(),
											GoodsDetailActivity.class);
									// The extras come from designList at the tapped position, so
									// the list must match what the adapter shows.
									intent.putExtra("isFavorite", designList
											.get(position).getIsFavorite());
									intent.putExtra("designId", designList
											.get(position).getId());
									startActivity(intent);
									getActivity().overridePendingTransition(
											R.anim.in_from_right,
											R.anim.out_to_left);
								}
							});
					// Attached only now, because the listener reads subjectAdapter.totalCount and
					// designList.
					deti_woman_style_list.setOnScrollListener(pageListener);
					break;

				case 49:
					@SuppressWarnings("unchecked")
					List<Design> designs = (List<Design>) msg.obj;
					// Appends the page and grows totalCount by its size, for example from 10 to 20
					// when page 2 returns 10 rows; setSelection(lastItem) keeps the user's row in
					// view.
					designList.addAll(designs);
					subjectAdapter.designList = designList;
					subjectAdapter.totalCount += designs.size();
					subjectAdapter.addLikeHolder(designList);
					subjectAdapter.notifyDataSetChanged();
					deti_woman_style_list.setSelection(lastItem);
					break;

				case 50:
					// Replaces the list with the refreshed first page; totalCount is reset to 10,
					// the page size sent by initData.
					designList.clear();
					@SuppressWarnings("unchecked")
					List<Design> desList = (List<Design>) msg.obj;
					designList = desList;
					subjectAdapter.totalCount = 10;
					subjectAdapter.designList = designList;
					subjectAdapter.addLikeHolder(designList);
					subjectAdapter.notifyDataSetChanged();
					deti_woman_style_list.setSelection(0);
					break;

				case 4:
					// Code 4 carries the server's message from any failed reply.
					if (msg.obj != null) {
						Toast.makeText(MenFragment.this.getActivity(),
								msg.obj.toString(), Toast.LENGTH_LONG).show();
					}
					break;
				default:
					break;
				}
			}
		};
	}

	/**
	 * requestCode decides which onMsg branch handles the reply: 48 first page, 49 next page, 50
	 * refresh; cellphone is sent only when a phone is stored.
	 */
	private void initData(int requestCode, String style) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		if (null != Setting.getInstance().getUserPhone()) {
			hashMap.put("cellphone", Setting.getInstance().getUserPhone());
		}
		hashMap.put("style", style); // 当前标签下的子标签
		hashMap.put("pageIndex", "" + pageIndex); // 当前页
		hashMap.put("pageSize", "10"); // 每页的条数
		HttpManager.getInstance().addTask(
				new HttpTask("http://203.0.113.40/Isonoe/client/design/getDesignList",
						requestCode, this.getActivity(), hashMap));
	}

	/** 滚动监听 */
	AbsListView.OnScrollListener pageListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Fetches the next page only when fewer rows are loaded than the server total, the
			// last visible row is the last loaded row, and no request is pending. For example,
			// rowcount 25, totalCount 10 and lastItem 9 with 10 rows loaded request page 2; this
			// is checked on every scroll-state change.
			if ((subjectAdapter.totalCount < rowcount)
					&& ((lastItem + 1) == designList.size())
					&& canAgainDownload) { // 判断是否满足下一页
				pageIndex++;
				canAgainDownload = false;
				String style = designStyleList.get(1).getChildren()
						.get(currentParentNumber).getCode();
				initData(49, style);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// 可见条目最后一个就是lastItem
			lastItem = firstVisibleItem + visibleItemCount - 1;
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters, clears queued tasks and drops pending messages so no callback reaches a
		// destroyed fragment; both the memory and disk image caches are cleared.
		if (msgKey != null) {
			DumpMessage.getInstance().UnRegistryCallback(msgKey);
		}
		if (activityTaskManager != null) {
			activityTaskManager.clearTaskList();
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if (null != imageLoader) {
			imageLoader.clearMemoryCache();
			imageLoader.clearDiskCache();
		}
	}

	@Override
	public void onMsg(AppMessage appMessage) {
		Log.i(Tag, appMessage.toString());
		int msgType = appMessage.getMsgType();
		Message successMsg = handler.obtainMessage();
		switch (msgType) {
		case 47:
			Custom custom = JsonParse.getPerson(appMessage.getMsg(),
					Custom.class);
			if (custom != null) {
				if (custom.isResult()) {
					successMsg.what = 47;
					designStyleList = custom.getDesignStyleList();
					// After storing the styles, it requests the first page for the current tag
					// (initially 0) with code 48, then posts 47 so the handler builds the tag
					// strip.
					String style = designStyleList.get(1).getChildren()
							.get(currentParentNumber).getCode();
					initData(48, style);
					handler.sendMessage(successMsg);
				} else {
					successMsg.what = 4;
					successMsg.obj = custom.getMessage();
					handler.sendMessage(successMsg);
				}
			}
			break;

		case 48:
			Custom rowCustom = JsonParse.getPerson(appMessage.getMsg(),
					Custom.class);
			if (rowCustom != null) {
				if (rowCustom.isResult()) {
					successMsg.what = 48;
					// The list and row count are stored before posting 48, so the handler's new
					// adapter reads them.
					designList = rowCustom.getDesignList();
					rowcount = rowCustom.getRowCount();
					handler.sendMessage(successMsg);
				} else {
					successMsg.what = 4;
					successMsg.obj = rowCustom.getMessage();
					handler.sendMessage(successMsg);
				}
			}
			break;

		case 49: // 下一页
			Custom pageCustom = JsonParse.getPerson(appMessage.getMsg(),
					Custom.class);
			if (pageCustom != null) {
				if (pageCustom.isResult()) {
					// Success re-enables paging and refreshes the total; the page travels in
					// msg.obj so the handler can append it.
					canAgainDownload = true;
					rowcount = pageCustom.getRowCount();
					successMsg.what = 49;
					successMsg.obj = pageCustom.getDesignList();
					handler.sendMessage(successMsg);
				} else {
					// Failure undoes the page increment, so the next scroll retries the same page.
					pageIndex--;
					canAgainDownload = true;
					successMsg.what = 4;
					successMsg.obj = pageCustom.getMessage();
					handler.sendMessage(successMsg);
				}
			}
			break;

		case 50: // 刷新
			Custom refresh = JsonParse.getPerson(appMessage.getMsg(),
					Custom.class);
			if (refresh != null) {
				if (refresh.isResult()) {
					canAgainDownload = true;
					successMsg.what = 50;
					successMsg.obj = refresh.getDesignList();
					rowcount = refresh.getRowCount();
					handler.sendMessage(successMsg);
				} else {
					successMsg.what = 4;
					successMsg.obj = refresh.getMessage();
					handler.sendMessage(successMsg);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 收藏和取消收藏
	 * 
	 */
	private void collect(boolean isFollowed, String designStringId) {
		// Without a stored phone, it opens the login screen instead of sending anything.
		if (null == Setting.getInstance().getUserPhone()) {
			Util.startActivityAnim(getActivity(), LoginActivity.class);
			return;
		}
		// true sends collectDesign with code 35 and false sends removeFavorite with code 36; both
		// send the phone and design id, and onMsg has no branch for either code.
		if (isFollowed) { // 收藏
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("cellphone", Setting.getInstance().getUserPhone());
			hashMap.put("designId", designStringId);
			HttpManager.getInstance().addTask(
					new HttpTask(
							"http://203.0.113.40/Isonoe/client/design/collectDesign",
							35,
							getActivity(), hashMap));
		} else { // 取消收藏
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("cellphone", Setting.getInstance().getUserPhone());
			hashMap.put("designId", designStringId);
			HttpManager.getInstance().addTask(
					new HttpTask("http://203.0.113.40/Isonoe/client/design/removeFavorite",
							36,
							getActivity(), hashMap));
		}
	}

	@Override
	public void follow(int position) { // 收藏
		// The position indexes designList, so it must be the adapter's position in that same list.
		collect(true, designList.get(position).getId() + "");
	}

	@Override
	public void cancelFollow(int position) { // 取消收藏
		collect(false, designList.get(position).getId() + "");
	}

}
