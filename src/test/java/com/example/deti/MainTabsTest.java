/*
 * Checks that MainTabActivity shows the tab stored in Setting's fragment id, writes back each tab
 * that is tapped, and reads the stored id again on resume. It also checks that the class menu
 * loaded from the IsonoeServer opens a style's subject list. The shown helper finds the visible
 * fragment among those tagged tab0 to tab4.
 */
package com.example.deti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.deti.homepage.SubjectActivity;
import com.example.deti.io.Setting;
import com.example.deti.main.HomeFragment;
import com.example.deti.main.MainTabActivity;
import com.example.deti.main.MenFragment;
import com.example.deti.main.ShoppingCarFragment;
import com.example.deti.stub.IsonoeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The main tabs follow Setting's fragment id, and the class menu opens a style's list. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
	private IsonoeServer server;
	/**
	 * Assigned by each test; stop assumes it was set.
	 */
	private ActivityController<MainTabActivity> c;

	@Before
	public void start() {
		server = IsonoeServer.start();
	}

	@After
	public void stop() {
		c.pause().stop().destroy();
		server.stop();
	}

	private Fragment shown() {
		// Returns the first visible fragment tagged tab0 to tab4; null means none is visible, and
		// the instanceof checks then fail.
		for (int i = 0; i < 5; i++) {
			Fragment f = c.get().getSupportFragmentManager().findFragmentByTag("tab" + i);
			if (f != null && f.isVisible()) {
				return f;
			}
		}
		return null;
	}

	@Test
	public void tabsShowStoredTabAndStoreTappedOne() {
		// Stored before building so the screen opens on tab 2, the men tab, where the sex choice
		// bar is hidden.
		Setting.getInstance().setFragmentId(2);
		c = Robolectric.buildActivity(MainTabActivity.class).setup();
		MainTabActivity a = c.get();
		assertTrue(shown() instanceof MenFragment);
		assertEquals(View.GONE, a.findViewById(R.id.home_sex_choice).getVisibility());
		ViewGroup tabs = (ViewGroup) a.findViewById(R.id.index_view);
		// Tapping child 3 both shows the cart fragment and writes 3 back to Setting.
		tabs.getChildAt(3).performClick();
		assertTrue(shown() instanceof ShoppingCarFragment);
		assertEquals(3, Setting.getInstance().getFragmentId());
		tabs.getChildAt(0).performClick();
		assertTrue(shown() instanceof HomeFragment);
		assertEquals(0, Setting.getInstance().getFragmentId());
		// The women/men choice bar shows on the home tab and is gone on the men tab.
		assertEquals(View.VISIBLE, a.findViewById(R.id.home_sex_choice).getVisibility());
		// coming back to the screen shows the tab stored meanwhile (the cart's "walk a little" stores 0)
		Setting.getInstance().setFragmentId(4);
		c.pause().resume();
		// MyFragment is matched by simple name because the test does not import that class.
		assertEquals("MyFragment", shown().getClass().getSimpleName());
	}

	@Test
	public void classMenuFromServerOpensStyleList() {
		c = Robolectric.buildActivity(MainTabActivity.class).setup();
		MainTabActivity a = c.get();
		View menu = a.findViewById(R.id.id_menu);
		// The menu starts hidden, and home_back opens it.
		assertEquals(View.GONE, menu.getVisibility());
		a.findViewById(R.id.home_back).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		ListView groups = (ListView) a.findViewById(R.id.menu_list);
		// The two groups come from the server, so the list is read only once both rows are
		// present.
		Shop.waitFor(() -> groups.getChildCount() == 2);
		View men = groups.getChildAt(1);
		assertEquals("Men", ((TextView) men.findViewById(R.id.menu_text)).getText().toString());
		// Each group row holds its own nested menu_list of styles; the men group shows three, with
		// Shirt second.
		ListView styles = (ListView) men.findViewById(R.id.menu_list);
		assertEquals("Women", ((TextView) groups.getChildAt(0).findViewById(R.id.menu_text)).getText().toString());
		assertEquals(3, styles.getChildCount());
		assertEquals("Shirt", ((TextView) styles.getChildAt(1)).getText().toString());
		styles.performItemClick(styles.getChildAt(1), 1, 1);
		// Choosing a style hides the menu and opens SubjectActivity in class mode with the style's
		// clazz and title.
		assertEquals(View.GONE, menu.getVisibility());
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(SubjectActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("class", open.getStringExtra("subjectType"));
		assertEquals("m2", open.getStringExtra("clazz"));
		assertEquals("Shirt", open.getStringExtra("title"));
	}
}
