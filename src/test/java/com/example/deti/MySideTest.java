/*
 * Drives the user's collection, footprint and size screens against an IsonoeServer that is started
 * fresh for each test, with the seed's user logged in through Shop. Each test first edits the
 * server's JSON state (favorites, footprints or size), then builds the screen. It waits on the
 * main looper for the reply and checks both what the views show and what the server state holds
 * afterwards. Every controller built through open is kept in built, so stop can pause, stop and
 * destroy it before the server goes down.
 */
package com.example.deti;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.deti.main.DumpMessage;
import com.example.deti.my.CollectionActivity;
import com.example.deti.my.GoodsDetailActivity;
import com.example.deti.my.MyFootActivity;
import com.example.deti.my.MySizeActivity;
import com.example.deti.stub.IsonoeServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The logged-in user's collection, footprints and sizes. */
@RunWith(RobolectricTestRunner.class)
public class MySideTest {
	private IsonoeServer server;
	/**
	 * Controllers in build order; stop walks them so no screen outlives the test or its server.
	 */
	private final List<ActivityController<?>> built = new ArrayList<ActivityController<?>>();

	@Before
	public void start() {
		server = IsonoeServer.start();
		Shop.login();
	}

	@After
	public void stop() {
		for (ActivityController<?> c : built) {
			c.pause().stop().destroy();
		}
		server.stop();
	}

	private <T extends Activity> T open(Class<T> clazz, Intent intent) {
		// setup() takes the activity through create, start and resume, so the returned activity is
		// already resumed and visible.
		ActivityController<T> c = Robolectric.buildActivity(clazz, intent).setup();
		built.add(c);
		return c.get();
	}

	private JsonObject user() {
		// Every test works on the first user in the server's users array, and the tests rely on
		// edits to this object reaching the server's replies.
		return server.getState().getAsJsonArray("users").get(0).getAsJsonObject();
	}

	private static String name(ListView list, int position) {
		// Builds a fresh row view for the position with no recycled view, so the name comes from
		// the adapter's data rather than from whatever the list has laid out.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.goods_name)).getText().toString();
	}

	/** Waits for the first page (10 of 13), scrolls to its last row and waits for the rest, asked for once. */
	private static void firstPageThenScroll(ListView list, String first, String last) {
		Shop.waitFor(() -> list.getAdapter() != null);
		assertEquals(10, list.getAdapter().getCount());
		assertEquals(first, name(list, 0));
		// Reads the list's private scroll listener by reflection so a scroll can be replayed
		// without real touch input.
		AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
		AtomicInteger pages = new AtomicInteger();
		// Counts messages of type 25 passing through DumpMessage while the scroll is replayed; the
		// returned key is needed to unregister the callback.
		String key = DumpMessage.getInstance().RegistryCallback(m -> pages.addAndGet(m.getMsgType() == 25 ? 1 : 0));
		try {
			// First visible row 4 with 6 rows visible out of 10: 4 + 6 = 10, so the last loaded
			// row is on screen.
			listener.onScroll(list, 4, 6, 10);
			// a drag, a fling and the stop, all before the next page comes
			listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
			listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
			listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			// 13 rows are the first page's 10 plus 3 more.
			Shop.waitFor(() -> list.getAdapter().getCount() == 13);
			// Waits another 300 ms after the rows arrive, so a second, late request would still be
			// counted before pages is checked.
			long end = System.currentTimeMillis() + 300;
			Shop.waitFor(() -> System.currentTimeMillis() > end);
			assertEquals(1, pages.get());
		} finally {
			// Unregistered in finally, so a failed assertion does not leave the callback counting
			// into later tests.
			DumpMessage.getInstance().UnRegistryCallback(key);
		}
		// Position 12 is the thirteenth and last row.
		assertEquals(last, name(list, 12));
	}

	private static int designId(Intent intent) {
		// Only the start of a goods detail screen passes; any other start fails here before the
		// extra is read.
		assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
		// A missing extra gives 0, which never matches the ids asserted.
		return intent.getIntExtra("designId", 0);
	}

	@Test
	public void collectionPagesOnScrollAndOpensGoods() {
		JsonArray favorites = user().getAsJsonArray("favorites");
		// Eleven ids are appended to what the seed already lists, and the list must then come to
		// 13 rows for firstPageThenScroll.
		for (int id : new int[] {2, 3, 4, 5, 6, 12, 13, 14, 15, 16, 17}) {
			favorites.add(id);
		}
		CollectionActivity collection = open(CollectionActivity.class, null);
		ListView list = (ListView) collection.findViewById(R.id.my_collection_list);
		firstPageThenScroll(list, "Red Silk Dress", "Suit 7");
		// The last row, position 12, must open design 17, the last id appended.
		list.performItemClick(null, 12, 0);
		assertEquals(17, designId(shadowOf(collection).getNextStartedActivity()));
	}

	@Test
	public void footprintsShowTheOpenedGoodsFirstAndPage() {
		JsonArray footprints = user().getAsJsonArray("footprints");
		// Ten ids are appended; together with the goods opened below, the list must come to 13
		// rows.
		for (int id : new int[] {1, 3, 4, 5, 6, 11, 13, 14, 15, 16}) {
			footprints.add(id);
		}
		// The detail screen is opened first and awaited until its name shows, so the opened goods
		// can head the footprint list loaded afterwards.
		Intent goods = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("designId", 22);
		TextView goodsName = (TextView) open(GoodsDetailActivity.class, goods).findViewById(R.id.goods_detail_name);
		Shop.waitFor(() -> "White Shirt".equals(goodsName.getText().toString()));
		MyFootActivity foot = open(MyFootActivity.class, null);
		ListView list = (ListView) foot.findViewById(R.id.my_foot_list);
		firstPageThenScroll(list, "White Shirt", "Suit 6");
		// The opened goods sits at row 0, which pushes the earlier footprints down by one.
		assertEquals("Navy Suit", name(list, 1));
		list.performItemClick(null, 0, 0);
		assertEquals(22, designId(shadowOf(foot).getNextStartedActivity()));
	}

	@Test
	public void mySizeLoadsAndSavesSizes() {
		// sizeXZ is seeded as 0, and the screen must show that field empty rather than as "0".
		user().getAsJsonObject("size").addProperty("sizeXZ", 0);
		MySizeActivity size = open(MySizeActivity.class, null);
		EditText height = (EditText) size.findViewById(R.id.sizeSG);
		EditText cuff = (EditText) size.findViewById(R.id.sizeXK);
		// Waits on the height field only; the cuff and sizeXZ checks assume the same reply filled
		// them in.
		Shop.waitFor(() -> height.getText().length() > 0);
		assertEquals("172", height.getText().toString());
		assertEquals("26", cuff.getText().toString());
		assertEquals("", ((EditText) size.findViewById(R.id.sizeXZ)).getText().toString());
		height.setText("180");
		cuff.setText("27");
		// Saving finishes the screen once the reply comes back, which is what the next wait looks
		// for.
		size.findViewById(R.id.next).performClick();
		Shop.waitFor(size::isFinishing);
		assertEquals(size.getString(R.string.keep_success), ShadowToast.getTextOfLatestToast());
		JsonObject saved = user().getAsJsonObject("size");
		assertEquals(180, saved.get("sizeSG").getAsInt());
		assertEquals(27, saved.get("sizeXK").getAsInt());
		// sizeHW was not edited on screen, so 92 is the loaded value sent back along with the
		// edits.
		assertEquals(92, saved.get("sizeHW").getAsInt());
	}
}
