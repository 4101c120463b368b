/*
 * Robolectric tests of the main screen's design-list tabs against a stub server started fresh for
 * each test. open() stores the tab id in Setting before building MainTabActivity. The helpers read
 * row names straight from the adapter, tap style tabs with real touch events, and read or seed the
 * server's design data. The tests cover style switching, loading the next page at the end of the
 * list, ignoring unreadable or out-of-order replies, and liking and unliking with and without
 * login.
 */
package com.example.deti;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.deti.io.Setting;
import com.example.deti.main.DumpMessage;
import com.example.deti.main.LoginActivity;
import com.example.deti.main.MainTabActivity;
import com.example.deti.stub.IsonoeServer;
import com.example.deti.util.AppMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The woman and men tabs of the main screen: styles, designs, paging, like/unlike. */
@RunWith(RobolectricTestRunner.class)
public class DesignListsTest {
	private IsonoeServer server;
	private ActivityController<MainTabActivity> controller;

	@Before
	public void setUp() {
		server = IsonoeServer.start();
	}

	@After
	public void tearDown() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		server.stop();
	}

	private ListView open(int tab) {
		// Set before the activity is built, so it starts on that tab.
		Setting.getInstance().setFragmentId(tab);
		controller = Robolectric.buildActivity(MainTabActivity.class).setup();
		// Both tabs tested here use this same list id.
		return (ListView) controller.get().findViewById(R.id.deti_woman_style_list);
	}

	private ViewGroup styles() {
		return (ViewGroup) controller.get().findViewById(R.id.woman_title_list);
	}

	/** The design names the list's rows show, in order. */
	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		// Rows are built straight from the adapter, so rows off screen count too. A null adapter
		// gives an empty list.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			names.add(((TextView) row.findViewById(R.id.subject_cloth_name)).getText().toString());
		}
		return names;
	}

	/** A finger tap on the style tab at position. */
	private void tapStyle(int position) {
		ViewGroup styles = styles();
		View tab = styles.getChildAt(position);
		// The tab's centre is converted to the container's visible coordinates by subtracting its
		// scroll.
		float x = tab.getLeft() + tab.getWidth() / 2f - styles.getScrollX(), y = tab.getTop() + tab.getHeight() / 2f;
		// DOWN and UP at the same point with no MOVE in between make a tap, not a drag.
		styles.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		styles.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	private JsonObject design(int id) {
		for (com.google.gson.JsonElement e : server.getState().getAsJsonArray("designs")) {
			if (e.getAsJsonObject().get("id").getAsInt() == id) {
				return e.getAsJsonObject();
			}
		}
		// Returns null when no seeded design has that id.
		return null;
	}

	/** Scrolls to the last row and lets the list settle, as a finger does. */
	private static void scrollToEnd(ListView list) throws Exception {
		// The list jumps to the last row, then the idle scroll state is delivered by hand through
		// the private mOnScrollListener field. This is the state a finished finger scroll would
		// report.
		list.setSelection(list.getAdapter().getCount() - 1);
		// The condition is already true; the call only gives queued work a turn before the
		// listener is called.
		Shop.waitFor(() -> true);
		Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
		f.setAccessible(true);
		((AbsListView.OnScrollListener) f.get(list)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void womanTabShowsStylesAndPagesTheTappedStylesDesigns() throws Exception {
		JsonArray designs = server.getState().getAsJsonArray("designs");
		// Adds ten copies of design 6, with ids 62..71 and names "Skirt 2".."Skirt 11". The test
		// then expects the Skirt style to hold eleven designs: a full page of ten plus one more.
		for (int i = 2; i <= 11; i++) {
			JsonObject skirt = design(6).deepCopy();
			skirt.addProperty("id", 60 + i);
			skirt.addProperty("name", "Skirt " + i);
			designs.add(skirt);
		}
		final ListView list = open(1);
		// The test waits for both the first style's three designs and the three style tabs.
		Shop.waitFor(() -> names(list).size() == 3 && styles().getChildCount() == 3);
		assertEquals("Dress", ((TextView) styles().findViewById(R.id.style_text)).getText().toString());
		// The third tab's first child holds its label.
		assertEquals("Skirt", ((TextView) ((ViewGroup) styles().getChildAt(2)).getChildAt(0)).getText().toString());
		assertEquals(List.of("Red Silk Dress", "Blue Evening Dress", "Green Day Dress"), names(list));
		tapStyle(1);
		Shop.waitFor(() -> names(list).size() == 2);
		assertEquals(List.of("Wool Coat", "Short Coat"), names(list));
		// The tapped tab's text must turn woman_text_red.
		assertEquals(controller.get().getResources().getColor(R.color.woman_text_red),
				((TextView) ((ViewGroup) styles().getChildAt(1)).getChildAt(0)).getCurrentTextColor());
		// a style with more than a page: the end of the list loads the next page
		tapStyle(2);
		// The first page of ten arrives, and the end-of-list scroll must then bring the eleventh
		// design.
		Shop.waitFor(() -> names(list).size() == 10);
		scrollToEnd(list);
		Shop.waitFor(() -> names(list).size() == 11);
		assertEquals("Skirt 11", names(list).get(10));
	}

	@Test
	public void menTabPagesOnScrollAndSwitchesStyle() throws Exception {
		final ListView list = open(2);
		// The men tab opens on a style with more than ten designs, so the first page is full.
		Shop.waitFor(() -> names(list).size() == 10);
		assertEquals("Grey Suit", names(list).get(0));
		assertEquals("Suit 10", names(list).get(9));
		scrollToEnd(list);
		Shop.waitFor(() -> names(list).size() == 11);
		assertEquals("Suit 11", names(list).get(10));
		// Switching style replaces the paged list with that style's two shirts.
		tapStyle(1);
		Shop.waitFor(() -> names(list).size() == 2);
		assertEquals(List.of("White Shirt", "Check Shirt"), names(list));
	}

	@Test
	public void aStyleTapBeforeTheFirstPageAndUnreadableRepliesLeaveTheListWhole() {
		// per tab: its number, then the reply types of its first page, next page and style tap
		for (int[] tab : new int[][] {{1, 44, 45, 46}, {2, 48, 49, 50}}) {
			// Opened only when the style tap is done; until then the first-page callback waits on
			// it.
			CountDownLatch firstPage = new CountDownLatch(1);
			// holds the first page's reply back from the tab until the style tap is done
			String key = DumpMessage.getInstance().RegistryCallback(m -> {
				try {
					// Only the first-page reply type blocks, for at most 20 seconds; every other
					// type passes straight through.
					if (m.getMsgType() == tab[1]) {
						firstPage.await(20, TimeUnit.SECONDS);
					}
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
			});
			try {
				ListView list = open(tab[0]);
				Shop.waitFor(() -> styles().getChildCount() == 3);
				tapStyle(1);
				// The style tap gets 300 ms to be handled while the first page is still held back.
				long end = System.currentTimeMillis() + 300;
				Shop.waitFor(() -> System.currentTimeMillis() > end);
				// Releasing the latch now delivers the first page after the style tap, out of
				// order.
				firstPage.countDown();
				Shop.waitFor(() -> names(list).size() > 0);
				// Whatever the list shows after the late first page becomes the reference for the
				// next checks.
				List<String> shown = names(list);
				for (int i = 1; i < tab.length; i++) {
					// An HTML body is sent under each of the tab's three reply types, straight to
					// the dispatcher, as an unreadable server reply would arrive.
					DumpMessage.getInstance().dumpMessage(new AppMessage(tab[i], "<html>Bad gateway</html>"));
				}
				Shop.waitFor(() -> true);
				// None of the unreadable replies may change the rows.
				assertEquals(shown, names(list));
				// A later tap must still work and show the second style's two designs.
				tapStyle(1);
				Shop.waitFor(() -> names(list).size() == 2);
			} finally {
				// countDown at zero does nothing, so this is harmless after a normal run and frees
				// a waiting callback if the test failed early. The callback is always
				// unregistered.
				firstPage.countDown();
				DumpMessage.getInstance().UnRegistryCallback(key);
			}
			// Each tab gets its own activity. The controller is nulled so tearDown skips the one
			// already closed.
			controller.pause().stop().destroy();
			controller = null;
		}
	}

	private static int icon(View row) {
		// Returns the resource id the icon's drawable was created from, read through the
		// Robolectric shadow.
		return shadowOf(((ImageView) row.findViewById(R.id.liked_subject)).getDrawable()).getCreatedFromResId();
	}

	private static String count(View row) {
		return ((TextView) row.findViewById(R.id.subject_goods_number)).getText().toString();
	}

	private boolean favorite(int id) {
		// True when the first user's favorites array holds the id.
		return server.getState().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("favorites")
				.contains(new com.google.gson.JsonPrimitive(id));
	}

	@Test
	public void menTabLikeAndUnlikeChangeTheCountIconAndServer() {
		// Login comes before opening, so the rows carry the user's like state.
		Shop.login();
		final ListView list = open(2);
		Shop.waitFor(() -> list.getChildCount() > 0);
		View row = list.getChildAt(0);
		// The first row, design 11, starts liked with 8 favorites. The unlike click must change
		// the count and icon at once, before any reply.
		assertEquals("8", count(row));
		assertEquals(R.drawable.liked2, icon(row));
		row.findViewById(R.id.liked_subject).performClick();
		assertEquals("7", count(row));
		assertEquals(R.drawable.liked1, icon(row));
		// The server side updates asynchronously and is polled until the count is 7 and design 11
		// is no longer a favorite.
		Shop.waitFor(() -> design(11).get("favoriteCount").getAsInt() == 7);
		assertFalse(favorite(11));
		// Liking again restores 8, the liked2 icon and the server favorite.
		row.findViewById(R.id.liked_subject).performClick();
		assertEquals("8", count(row));
		assertEquals(R.drawable.liked2, icon(row));
		Shop.waitFor(() -> design(11).get("favoriteCount").getAsInt() == 8);
		assertTrue(favorite(11));
	}

	@Test
	public void menTabLikeWhenLoggedOutOpensLogin() {
		// No stored phone means the screen treats the user as logged out.
		Setting.getInstance().setUserPhone(null);
		final ListView list = open(2);
		Shop.waitFor(() -> list.getChildCount() > 0);
		View row = list.getChildAt(0);
		// A like while logged out must start LoginActivity instead of sending a request.
		row.findViewById(R.id.liked_subject).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
	}
}
