/*
 * Hosts the five tab fragments, a women/men switch used only on the home tab, and a slide-in
 * category menu. The selected tab is saved in Setting on each click and restored in onCreate and
 * onResume. The menu comes from a style-list request sent at creation. Its reply arrives through
 * DumpMessage on another thread, is stored in designStyleList, and is then bound to the menu list
 * by the UI-thread handler. Choosing a category hides the menu and opens SubjectActivity for that
 * class code.
 */
package com.example.deti.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.deti.R;
import com.example.deti.adapter.MenuAdapter;
import com.example.deti.entity.Custom;
import com.example.deti.entity.DesignStyle;
import com.example.deti.homepage.SubjectActivity;
import com.example.deti.http.HttpManager;
import com.example.deti.http.HttpTask;
import com.example.deti.io.Setting;
import com.example.deti.parse.JsonParse;
import com.example.deti.user.IMsgBack;
import com.example.deti.util.AppMessage;

import java.util.HashMap;
import java.util.List;

/**
 * 主页面: 首页, 女士, 男士, 购物车, 我的 五个tab, 标题栏的女士/男士切换首页, 左边的分类菜单
 */
public class MainTabActivity extends FragmentActivity implements IMsgBack, MenuAdapter.IClassSelect {
	private static final String SERVER_URL = "http://203.0.113.10/Isonoe";
	/**
	 * Used both as the DumpMessage reply type and as the handler code, since this handler has only
	 * this one case.
	 */
	private static final int MSG_GET_DESIGN_STYLE_LIST_HTTP = 6;
	private static final int TAB_HOME = 0;
	private static final int TAB_COUNT = 5;

	private LinearLayout tabs;
	private LinearLayout homeSexChoice;
	private LinearLayout menuLayout;
	private ListView menuList;
	private Fragment[] fragments = new Fragment[TAB_COUNT];
	/**
	 * -1 means no tab is shown yet, so the first showTab never returns early.
	 */
	private int currentTab = -1;
	private List<DesignStyle> designStyleList;
	private Handler handler;
	private String msgKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab);
		// The handler and the registration must exist before initMenu sends its request, so the
		// reply always finds both.
		initHandler();
		msgKey = DumpMessage.getInstance().RegistryCallback(this);
		// init must come before showTab, which uses tabs and homeSexChoice.
		init();
		showTab(Setting.getInstance().getFragmentId());
		initMenu();
	}

	private void init() {
		tabs = (LinearLayout) findViewById(R.id.index_view);
		// This assumes the tab bar has at least TAB_COUNT children, each a TextView, in the same
		// order as newFragment.
		for (int i = 0; i < TAB_COUNT; i++) {
			final int index = i;
			tabs.getChildAt(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tab is saved before switching, so onResume after another screen comes
					// back to this tab.
					Setting.getInstance().setFragmentId(index);
					showTab(index);
				}
			});
		}

		homeSexChoice = (LinearLayout) findViewById(R.id.home_sex_choice);
		findViewById(R.id.women).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The switch calls static HomeFragment methods; no fragment instance from the
				// array is passed.
				HomeFragment.homeWoman();
			}
		});
		findViewById(R.id.man).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HomeFragment.homeMan();
			}
		});

		menuLayout = (LinearLayout) findViewById(R.id.id_menu);
		menuList = (ListView) findViewById(R.id.menu_list);
		findViewById(R.id.home_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				menuLayout.setVisibility(menuLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});
	}

	private void initMenu() {
		HashMap<String, String> parameter = new HashMap<String, String>();
		// The parameter map is empty, so the request body is an empty form.
		HttpTask httpTask = new HttpTask(SERVER_URL +
				"/client/design/getDesignStyleList", MSG_GET_DESIGN_STYLE_LIST_HTTP, this, parameter);
		HttpManager.getInstance().addTask(httpTask);
	}

	/**
	 * 第一次显示时才创建fragment, 之后只是show/hide, fragment缓存的view不会重建
	 */
	private void showTab(int index) {
		// Reselecting the current tab, or an onResume with an unchanged saved id, does nothing.
		if (index == currentTab) {
			return;
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (currentTab >= 0 && fragments[currentTab] != null) {
			transaction.hide(fragments[currentTab]);
		}
		if (fragments[index] == null) {
			// After a configuration change or process restore, the manager may already hold this
			// fragment under the tag "tab" + index. Looking it up first avoids adding a second
			// copy.
			fragments[index] = fragmentManager.findFragmentByTag("tab" + index);
		}
		if (fragments[index] == null) {
			fragments[index] = newFragment(index);
			// New fragments are added with their tag so the lookup above can find them later.
			transaction.add(R.id.realtabcontent, fragments[index], "tab" + index);
		} else {
			transaction.show(fragments[index]);
		}
		transaction.commit();
		// Running the pending transaction now makes currentTab match what is on screen when this
		// method returns.
		fragmentManager.executePendingTransactions();
		currentTab = index;

		// 标题栏的女士/男士只切换首页
		homeSexChoice.setVisibility(index == TAB_HOME ? View.VISIBLE : View.GONE);
		// Example: index 2 colours the third tab red and the other four black.
		for (int i = 0; i < TAB_COUNT; i++) {
			((TextView) tabs.getChildAt(i)).setTextColor(getResources().getColor(
					i == index ? R.color.woman_text_red : R.color.black));
		}
	}

	private Fragment newFragment(int index) {
		// 0 falls through to default and gives HomeFragment.
		switch (index) {
		case 1:
			return new WomanFragment();
		case 2:
			return new MenFragment();
		case 3:
			return new ShoppingCarFragment();
		case 4:
			return new MyFragment();
		default:
			return new HomeFragment();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplies the saved tab. After onCreate has just shown the same tab, this returns at
		// once.
		showTab(Setting.getInstance().getFragmentId());
	}

	private void initHandler() {
		handler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				case MSG_GET_DESIGN_STYLE_LIST_HTTP:
					// The adapter uses designStyleList, which onMsg writes on the request thread
					// before it sends this message.
					menuList.setAdapter(new MenuAdapter(MainTabActivity.this, designStyleList, MainTabActivity.this));
					break;
				}
			}
		};
	}

	@Override
	public void classSelect(String code, String text) {
		menuLayout.setVisibility(View.GONE);
		Intent intent = new Intent(this, SubjectActivity.class);
		intent.putExtra("subjectType", HomeFragment.OBJECT_TYPE_CLASS);
		intent.putExtra("clazz", code);
		intent.putExtra("title", text);
		startActivity(intent);
		// The slide animation must be set right after startActivity to apply to this transition.
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (msgKey != null) {
			DumpMessage.getInstance().UnRegistryCallback(msgKey);
		}
	}

	@Override
	public void onMsg(AppMessage appMessage) {
		switch (appMessage.getMsgType()) {
		case MSG_GET_DESIGN_STYLE_LIST_HTTP:
			Custom custom = JsonParse.getPerson(appMessage.getMsg(), Custom.class);
			// A failed or unparsable reply leaves the menu empty and sends nothing to the handler.
			if (custom != null && custom.isResult()) {
				designStyleList = custom.getDesignStyleList();
				handler.sendEmptyMessage(MSG_GET_DESIGN_STYLE_LIST_HTTP);
			}
			break;
		}
	}
}
