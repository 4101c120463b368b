/*
 * Checks the home tab of the main screen against a fresh IsonoeServer: which of the women and men
 * panes is shown, which screen each subject row and banner opens, and what happens when banner ads
 * are missing or reordered. Tests that change the ads edit the server state before building
 * MainTabActivity, so the screen loads the changed list. Screen starts are read through tap and
 * tapRow, and assertOpens compares the target's short class name and one extra.
 */
package com.example.deti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.deti.main.MainTabActivity;
import com.example.deti.stub.IsonoeServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home tab's banners route by the ad's objectType; subject lists; the women/men switch. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private IsonoeServer server;
	/**
	 * Assigned by each test rather than by start; stop assumes every test has set it, or teardown
	 * fails on a null controller.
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

	private Intent tap(int id) {
		Intent[] next = new Intent[1];
		// The condition clicks as well as checks, so the view is tapped again on each check until
		// a tap starts a screen, for example once the banner's ad has loaded.
		Shop.waitFor(() -> {
			c.get().findViewById(id).performClick();
			// The one-element array carries the intent out of the lambda, which cannot assign a
			// local variable.
			return (next[0] = shadowOf(c.get()).getNextStartedActivity()) != null;
		});
		return next[0];
	}

	private Intent tapRow(int id, int row) {
		ListView list = (ListView) c.get().findViewById(id);
		// Both subject lists hold two rows here; waiting for two children makes sure the row
		// exists before it is clicked.
		Shop.waitFor(() -> list.getChildCount() == 2);
		list.performItemClick(list.getChildAt(row), row, row);
		return shadowOf(c.get()).getNextStartedActivity();
	}

	private static void assertOpens(String screen, String extra, String value, Intent intent) {
		assertEquals(screen, intent.getComponent().getShortClassName());
		// The extra is compared by equals on its raw value, so an int extra would not match the
		// String expected; banner and subject ids must arrive as Strings.
		assertEquals(value, intent.getExtras().get(extra));
	}

	@Test
	public void homeShowsSubjectsSwitchesAndRoutesBanners() {
		c = Robolectric.buildActivity(MainTabActivity.class).setup();
		View woman = c.get().findViewById(R.id.woman_scroll), man = c.get().findViewById(R.id.man_scroll);
		assertEquals(View.VISIBLE, woman.getVisibility());
		assertEquals(View.GONE, man.getVisibility());
		Intent subject = tapRow(R.id.womenList, 1);
		assertOpens(".homepage.SubjectActivity", "subjectId", "2", subject);
		assertEquals("Evening", subject.getStringExtra("title"));
		assertOpens(".my.GoodsDetailActivity", "designId", "1", tap(R.id.woman_image));
		ImageView banner = (ImageView) c.get().findViewById(R.id.woman_image);
		Shop.waitFor(() -> banner.getDrawable() instanceof BitmapDrawable);
		// The banner's bitmap arrives asynchronously and is checked only once a BitmapDrawable has
		// replaced whatever was shown before.
		assertEquals(0xffcc3333, ((BitmapDrawable) banner.getDrawable()).getBitmap().getPixel(0, 0));

		// Switching to men shows the men pane and hides the women one; its rows and banner route
		// the same way, and tapping women switches back.
		c.get().findViewById(R.id.man).performClick();
		Shop.waitFor(() -> man.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, woman.getVisibility());
		assertEquals("Weekend", tapRow(R.id.manList, 1).getStringExtra("title"));
		subject = tap(R.id.man_image);
		assertOpens(".homepage.SubjectActivity", "subjectId", "3", subject);
		assertEquals("subject", subject.getStringExtra("subjectType"));
		c.get().findViewById(R.id.women).performClick();
		Shop.waitFor(() -> woman.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, man.getVisibility());
	}

	@Test
	public void noBannerAdsLeaveTheBannersAsTheyAre() {
		JsonArray startAds = new JsonArray();
		// Keeps only ads whose type is neither female nor male, so no ad feeds either banner.
		for (JsonElement ad : server.getState().getAsJsonArray("ads")) {
			String type = ad.getAsJsonObject().get("type").getAsString();
			if (!type.equals("female") && !type.equals("male")) {
				startAds.add(ad);
			}
		}
		server.getState().add("ads", startAds);
		c = Robolectric.buildActivity(MainTabActivity.class).setup();
		ListView subjects = (ListView) c.get().findViewById(R.id.womenList);
		// The full list proves the home data arrived, and the extra half second gives any banner
		// load time to land before the taps; a tap that started anything would fail the final
		// check.
		long end = System.currentTimeMillis() + 500;
		Shop.waitFor(() -> subjects.getChildCount() == 2 && System.currentTimeMillis() > end);
		c.get().findViewById(R.id.woman_image).performClick();
		c.get().findViewById(R.id.man_image).performClick();
		assertNull(shadowOf(c.get()).getNextStartedActivity());
	}

	@Test
	public void bannersForDesignerAndClassAds() {
		// the designer ("user") and class ads come first in their lists
		JsonArray ads = server.getState().getAsJsonArray("ads"), first = new JsonArray();
		// Moves ads whose objectType is user or class to the front in their existing order, then
		// appends the rest; remove works through Gson's content-based equals on the element.
		for (JsonElement ad : ads) {
			String type = ad.getAsJsonObject().get("objectType").getAsString();
			if (type.equals("user") || type.equals("class")) {
				first.add(ad);
			}
		}
		for (JsonElement ad : first) {
			ads.remove(ad);
		}
		first.addAll(ads);
		server.getState().add("ads", first);
		c = Robolectric.buildActivity(MainTabActivity.class).setup();
		// With those ads first, the women banner opens the designer by username and the men banner
		// opens a class list whose clazz, subjectType and title come from the ad.
		assertOpens(".my.DesignerDetailActivity", "username", "anna", tap(R.id.woman_image));
		Intent clazz = tap(R.id.man_image);
		assertOpens(".homepage.SubjectActivity", "clazz", "m2", clazz);
		assertEquals("class", clazz.getStringExtra("subjectType"));
		assertEquals("Shirt", clazz.getStringExtra("title"));
	}
}
