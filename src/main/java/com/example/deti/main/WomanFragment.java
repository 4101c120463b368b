/*
 * Shows the women's design list: a horizontal row of style tabs above a paged ListView of designs,
 * with follow and unfollow actions. onActivityCreated posts UI_INIT, which requests the style
 * list. The style reply stores designStyleList and requests page one of the first child style.
 * Each reply is parsed in onMsg and posted as a message that the handler turns into adapter
 * updates. pageIndex, canAgainDownload, rowcount and lastItem are shared by the scroll listener,
 * initData and onMsg so that further pages are fetched one at a time.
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
 * 女士
 */
public class WomanFragment extends Fragment implements IMsgBack, SubjectAdapter.IFollow{
	private static final String Tag = WomanFragment.class.getSimpleName();
	private static final String SERVER_URL = "http://203.0.113.10/Isonoe";
	/**
	 * Request codes double as handler message types; onMsg and the handler switch on the same
	 * values.
	 */
	private static final int MSG_SHOW_TOAST = 4;
	private static final int DETI_ADD_FAVORITE_HTTP = 35;
	private static final int DETI_CANCEL_FAVORITE_HTTP = 36;
	private static final int MSG_GET_DESIGN_STYKE_LIST = 43;
	private static final int MSG_GET_DESIGN_LIST_FIRST_PAGE_HTTP = 44;
	private static final int MSG_GET_DESIGN_LIST_FIRST_PAGE_ADD_HTTP = 45;
	private static final int MSG_GET_DESIGN_LIST_FIRST_PAGE_REFRESH_HTTP = 46;

	private HorizontalListView horizontalListView;
	private ListView deti_woman_style_list;
	private List<DesignStyle> designStyleList;
	private List<Design> designList;
	private Handler handler;
	/**
	 * Only posted locally; its value differs from every request code, so the handler switch keeps
	 * them apart.
	 */
	private final int UI_INIT = 1000;	
	private ActivityTaskManager activityTaskManager;
	private ImageLoader imageLoader;
	private SubjectAdapter subjectAdapter;
	private String msgKey;
	private String userPhone;
	private int width;
	
	
	/**
	 * Page number sent with every design-list request; tab clicks reset it to 1, the scroll
	 * listener raises it, and a failed add reply lowers it back.
	 */
	private int pageIndex = 1;  //页数
	
	AbsListView.OnScrollListener pageListener;
	/**
	 * Index of the last visible row, updated by onScroll and used both to detect the end of the
	 * list and to restore the position after appending.
	 */
	private int lastItem;
	/**
	 * Total design count reported for the current style; paging stops once the adapter's
	 * totalCount reaches it.
	 */
	private int rowcount;
	/**
	 * Cleared when a next-page request is sent and set again on its reply, so the scroll listener
	 * sends at most one add request at a time.
	 */
	private boolean canAgainDownload = true;
	
	/**
	 * Index of the selected child style within designStyleList.get(0).getChildren(); next-page
	 * requests reuse its code.
	 */
	private int currentParentNumber;
	
	private View view;  //缓存页面，避免重复创建多个view
	
	private boolean isResume;
	
	public WomanFragment() {
		pageListener = new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Example: after a tab refresh, totalCount is 10 and rowcount is 25; with ten rows
				// loaded and row 9 visible, lastItem + 1 equals 10, so page 2 is requested. If
				// that page adds 10 rows, totalCount becomes 20 and page 3 follows; once
				// totalCount reaches 25 the check fails and paging stops.
				if (subjectAdapter.totalCount < rowcount && lastItem + 1 == designList.size() && canAgainDownload) {
					pageIndex ++;
					canAgainDownload = false;
					String code = designStyleList.get(0).getChildren().get(currentParentNumber).getCode();
					initData(MSG_GET_DESIGN_LIST_FIRST_PAGE_ADD_HTTP, code);
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// For example, first visible row 6 with 4 rows visible gives lastItem 9.
				lastItem = firstVisibleItem + visibleItemCount - 1;
			}
		};
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A recreated view reuses the cached one, detached from its old parent so it can be
		// returned again; isResume makes onActivityCreated skip setup.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			parent.removeView(view);
			isResume = true;
		} else {
			view = inflater.inflate(R.layout.woman_layout, null);
			init(view);
		}
		return view;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registration, handler setup and the first request run only for the first view, so
		// returning to this fragment does not reload data.
		if (isResume) {
			return;
		}
		msgKey = DumpMessage.getInstance().RegistryCallback(this);
		activityTaskManager = new ActivityTaskManager();
		initHandler();
		if (imageLoader == null) {
			imageLoader = ImageLoader.getInstance();
		}
		
		// The style-list request is sent through the handler as UI_INIT, after the handler and
		// image loader are ready.
		handler.obtainMessage(UI_INIT).sendToTarget();
	}

	
	private void init(View view) {
		DisplayMetrics metric = getActivity().getResources().getDisplayMetrics();
		width = metric.widthPixels; 
		
		horizontalListView  = (HorizontalListView) view.findViewById(R.id.woman_title_list);
		deti_woman_style_list  = (ListView) view.findViewById(R.id.deti_woman_style_list);
	}
	
	private void initHandler(){
		handler = new Handler(){
			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				case UI_INIT:
					HashMap<String, String> parameter = new HashMap<String, String>();
					HttpTask httpTask = new HttpTask(SERVER_URL + 
							"/client/design/getDesignStyleList", MSG_GET_DESIGN_STYKE_LIST , getActivity() , parameter);
					HttpManager.getInstance().addTask(httpTask);
					break;
					
				case MSG_GET_DESIGN_STYKE_LIST:
					// Tabs show only the children of the first style group.
					HorizantalStyleAdapter horizantalStyleAdapter = new HorizantalStyleAdapter(getActivity(), 
							designStyleList.get(0).getChildren());
					horizontalListView.setAdapter(horizantalStyleAdapter);
					horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							if (subjectAdapter == null) {
								return; // the first page has not arrived yet
							}
							// Tabs are recolored by position: the clicked tab gets red text and
							// the others black. getChildAt returns null for positions with no
							// attached child, and those are skipped.
							int parentNumber = designStyleList.get(0).getChildren().size();
							for (int i = 0; i < parentNumber; i++) {
								LinearLayout linearLayout=(LinearLayout) parent.getChildAt(i);
								if(linearLayout!=null){
									TextView textView = (TextView) linearLayout.getChildAt(0);
									if (i == position) {
										
										textView.setTextColor(getActivity().getResources().getColor(R.color.woman_text_red));
									} else {
										textView.setTextColor(getActivity().getResources().getColor(R.color.black));
									}
								}
								
							}
							
							// Page number and selected style are set before initData reads
							// pageIndex, so the refresh asks for page 1 of the clicked style.
							pageIndex = 1;
							currentParentNumber = position;
							initData(MSG_GET_DESIGN_LIST_FIRST_PAGE_REFRESH_HTTP,  designStyleList.get(0).getChildren().get(position).getCode());
						}
					
					});
					break;
					//第一次
				case MSG_GET_DESIGN_LIST_FIRST_PAGE_HTTP:
					// The adapter is built once, for the first page; later pages and refreshes
					// replace its designList and counts instead.
					subjectAdapter = new SubjectAdapter(getActivity(), designList, width, imageLoader, WomanFragment.this);
					deti_woman_style_list.setAdapter(subjectAdapter);
					deti_woman_style_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
							// Opens the detail screen with the row's favorite flag and design id.
							intent.putExtra("isFavorite", designList.get(position).getIsFavorite());
							intent.putExtra("designId", designList.get(position).getId());
							startActivity(intent);
							getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
						}
					});
					deti_woman_style_list.setOnScrollListener(pageListener);
					break;
					
				case MSG_GET_DESIGN_LIST_FIRST_PAGE_ADD_HTTP:
					List<Design> designAddlist = (List<Design>) msg.obj;
					designList.addAll(designAddlist);
					subjectAdapter.designList = designList;
					// totalCount grows by the number of rows received, which the scroll listener
					// compares with rowcount.
					subjectAdapter.totalCount += designAddlist.size();
					subjectAdapter.addLikeHolder(designList);
					
					subjectAdapter.notifyDataSetChanged();
					
					// Returns the list to the row that was last visible before the append.
					deti_woman_style_list.setSelection(lastItem);
					break;
					
				case MSG_GET_DESIGN_LIST_FIRST_PAGE_REFRESH_HTTP:
					// The old list is emptied and replaced by the reply's list; totalCount resets
					// to 10, matching one page of pageSize 10.
					designList.clear();
					designList = null;
					designList = (List<Design>) msg.obj;
					
					subjectAdapter.totalCount = 10;
					subjectAdapter.designList = designList;
					subjectAdapter.addLikeHolder(designList);
					subjectAdapter.notifyDataSetChanged();
					deti_woman_style_list.setSelection(0);
					break;
					
				case MSG_SHOW_TOAST:
					if (msg.obj != null) {
						Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_LONG).show();
					}
					break;
				}
			}
			
		};
	}
	
	/**
	 * Requests one design-list page for the given style; the response code picks the onMsg branch
	 * (first page, add or refresh). pageIndex is read from the field, so callers set it first, and
	 * cellphone is sent only when a user phone is stored.
	 */
	private void initData(int responseCode, String code) {
		HashMap<String, String> parameter = new HashMap<String, String>();
 		if (Setting.getInstance().getUserPhone() != null) {
 			parameter.put("cellphone", Setting.getInstance().getUserPhone());
		}
		parameter.put("style", code);
		parameter.put("pageIndex", pageIndex + "");
		parameter.put("pageSize", "10");
		
		HttpTask httpTask = new HttpTask(SERVER_URL + 
				"/client/design/getDesignList", responseCode , getActivity(), parameter);
		HttpManager.getInstance().addTask(httpTask);
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (msgKey != null) {
			DumpMessage.getInstance().UnRegistryCallback(msgKey);
		}
		// Clears pending tasks and handler messages so no queued work runs after the fragment is
		// destroyed, then empties the image loader's disk and memory caches.
		if (activityTaskManager != null) {
			activityTaskManager.clearTaskList();
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if (imageLoader != null) {
			imageLoader.clearDiskCache();
			imageLoader.clearMemoryCache();
		}
	}


	@Override
	public void onMsg(AppMessage appMessage) {
		Log.i(Tag, appMessage.toString());
		
		int msgType = appMessage.getMsgType();
		// One message is filled with either the success code or MSG_SHOW_TOAST; a null parse
		// result sends nothing.
		Message successMsg = handler.obtainMessage();
		Custom persion;
		switch (msgType) {
		case MSG_GET_DESIGN_STYKE_LIST:  //默认加载第一个子分类的第一页数据
			persion = JsonParse.getPerson(appMessage.getMsg(), Custom.class);
			if (persion != null) {
				if (persion.isResult()) {
					successMsg.what = MSG_GET_DESIGN_STYKE_LIST;
					designStyleList = persion.getDesignStyleList();
					
					//获取第一次数据
					String code = designStyleList.get(0).getChildren().get(0).getCode();
					initData(MSG_GET_DESIGN_LIST_FIRST_PAGE_HTTP, code);
					handler.sendMessage(successMsg);
				} else {
					successMsg.what = MSG_SHOW_TOAST;
					successMsg.obj = persion.getMessage();
					handler.sendMessage(successMsg);
				}
			}
			break;
		
		case MSG_GET_DESIGN_LIST_FIRST_PAGE_HTTP:
			persion = JsonParse.getPerson(appMessage.getMsg(), Custom.class);
			if (persion != null) {
				if (persion.isResult()) {
					
					successMsg.what = MSG_GET_DESIGN_LIST_FIRST_PAGE_HTTP;
					designList = persion.getDesignList();
					// rowcount is taken from every successful list reply, so it follows the
					// current style.
					rowcount = persion.getRowCount();
					handler.sendMessage(successMsg);
				} else {
					successMsg.what = MSG_SHOW_TOAST;
					successMsg.obj = persion.getMessage();
					handler.sendMessage(successMsg);
				}
			}
			break;

		case MSG_GET_DESIGN_LIST_FIRST_PAGE_ADD_HTTP:
			persion = JsonParse.getPerson(appMessage.getMsg(), Custom.class);
			if (persion != null) {
				if (persion.isResult()) {
					// canAgainDownload is reset on both outcomes so scrolling can try again; on
					// failure pageIndex is rolled back, so the retry asks for the same page.
					canAgainDownload = true;
					successMsg.what = MSG_GET_DESIGN_LIST_FIRST_PAGE_ADD_HTTP;
					successMsg.obj = persion.getDesignList();
					rowcount = persion.getRowCount();
					handler.sendMessage(successMsg);
				} else {
					pageIndex--;
					canAgainDownload = true;
					successMsg.what = MSG_SHOW_TOAST;
					successMsg.obj = persion.getMessage();
					handler.sendMessage(successMsg);
				}
			}
			break;
			
		case MSG_GET_DESIGN_LIST_FIRST_PAGE_REFRESH_HTTP:
			persion = JsonParse.getPerson(appMessage.getMsg(), Custom.class);
			if (persion != null) {
				if (persion.isResult()) {
					// A successful refresh also unlocks paging for the newly selected style.
					canAgainDownload = true;
					successMsg.what = MSG_GET_DESIGN_LIST_FIRST_PAGE_REFRESH_HTTP;
					successMsg.obj = persion.getDesignList();
					rowcount = persion.getRowCount();
					handler.sendMessage(successMsg);
				} else {
					successMsg.what = MSG_SHOW_TOAST;
					successMsg.obj = persion.getMessage();
					handler.sendMessage(successMsg);
				}
			}
			break;
		}
	}
	
	
	private void collect(boolean isFollowed, String designStringId) {
		// Without a stored phone, the user is sent to LoginActivity and no request is made.
		// Otherwise isFollowed chooses between the collect and remove-favorite endpoints, both
		// sending cellphone and designId.
		if (Setting.getInstance().getUserPhone() == null) {
			
			Util.startActivityAnim(getActivity(), LoginActivity.class);
		} else {
			if (isFollowed) {
				HashMap<String, String> parameter = new HashMap<String, String>();
				parameter.put("cellphone", Setting.getInstance().getUserPhone());
				parameter.put("designId", designStringId);
				
				HttpTask httpTask = new HttpTask(SERVER_URL + "/client/design/collectDesign", 
						DETI_ADD_FAVORITE_HTTP, getActivity(), parameter);
				HttpManager.getInstance().addTask(httpTask);
			} else {
				HashMap<String, String> parameter = new HashMap<String, String>();
				parameter.put("cellphone", Setting.getInstance().getUserPhone());
				parameter.put("designId", designStringId);
				
				HttpTask httpTask = new HttpTask(SERVER_URL + "/client/design/removeFavorite", 
						DETI_CANCEL_FAVORITE_HTTP, getActivity(), parameter);
				HttpManager.getInstance().addTask(httpTask);
			}
		}
	}


	@Override
	public void follow(int position) {
		// The position indexes designList, the same list the adapter was given, and the id is sent
		// as a string.
		collect(true, designList.get(position).getId() + "");
	}


	@Override
	public void cancelFollow(int position) {
		collect(false, designList.get(position).getId() + "");
	}
}
