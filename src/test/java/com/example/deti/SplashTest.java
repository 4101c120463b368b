/*
 * Runs WelcomeActivity under Robolectric against an IsonoeServer that each test starts fresh, and
 * checks which path the launch takes. Left as the test starts it, Setting's loading flag gives the
 * guide pages; set to false, it gives the start-up ad. In both cases the test checks that
 * MainTabActivity starts only at the right moment. Time moves by idling the main looper, so the
 * 3-second waits take no real time. Each test must leave its controller in c, because @After
 * pauses, stops and destroys it before the server stops.
 */
package com.example.deti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.deti.io.Setting;
import com.example.deti.main.DumpMessage;
import com.example.deti.main.MainTabActivity;
import com.example.deti.main.WelcomeActivity;
import com.example.deti.stub.IsonoeServer;
import com.example.deti.util.AppMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The splash screen, first launch (guide pages with dots) and a later one (start-up ad). */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	private IsonoeServer server;
	private ActivityController<WelcomeActivity> c;

	@Before
	public void start() {
		server = IsonoeServer.start();
	}

	@After
	public void stop() {
		c.pause().stop().destroy();
		server.stop();
	}

	@Test
	public void firstLaunchShowsGuidePagesWithDotsThenMainTabs() {
		c = Robolectric.buildActivity(WelcomeActivity.class).setup();
		WelcomeActivity a = c.get();
		ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
		assertEquals(View.VISIBLE, a.findViewById(R.id.viewpager_root).getVisibility());
		// The flag already reads false while the guide pages are still shown, so the next launch
		// would take the start-up-ad path.
		assertFalse(Setting.getInstance().isLoading());
		Shop.waitFor(() -> pager.getAdapter() != null);
		// Three guide pages; assertDots also assumes exactly three dots.
		assertEquals(3, pager.getAdapter().getCount());
		ViewGroup dots = (ViewGroup) a.findViewById(R.id.ll);
		// A marked dot is disabled and the others are enabled, so for page 0 only dot 0 reports
		// isEnabled() == false.
		assertDots(dots, 0);
		dots.getChildAt(1).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertDots(dots, 1);
		// Three seconds on a page that is not the last one must start nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(a).getNextStartedActivity());
		// Moving the pager directly, not through a dot, must also update the dots.
		pager.setCurrentItem(2);
		assertDots(dots, 2);
		// the last page's own dot tapped as well: its dot stays marked, the main tabs open once
		dots.getChildAt(2).performClick();
		assertDots(dots, 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(MainTabActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
		// getNextStartedActivity removes the intent it returns, so a second null proves only one
		// activity was started.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void leftDuringTheAdOrNoAdsOrARefusal() {
		// left during the start-up ad: the main tabs do not open after the user has gone
		Setting.getInstance().setIsLoading(false);
		c = Robolectric.buildActivity(WelcomeActivity.class).setup();
		ImageView ad = (ImageView) c.get().findViewById(R.id.qidong_root);
		// The ad image arrives from the server, so back is pressed only once it has loaded.
		Shop.waitFor(() -> ad.getDrawable() instanceof BitmapDrawable);
		c.get().onBackPressed();
		c.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(c.get()).getNextStartedActivity());
		// one guide page, no guide pages, no start-up ad: on to the main tabs each time
		JsonArray bannerAds = new JsonArray(), oneGuidePage = new JsonArray();
		// Keeps every female and male ad, plus only the first loading ad; all other types are
		// dropped. For example, [loading A, loading B, female C] gives oneGuidePage [A] and
		// bannerAds [C].
		for (JsonElement e : server.getState().getAsJsonArray("ads")) {
			String type = e.getAsJsonObject().get("type").getAsString();
			if (type.equals("female") || type.equals("male")) {
				bannerAds.add(e);
			} else if (type.equals("loading") && oneGuidePage.isEmpty()) {
				oneGuidePage.add(e);
			}
		}
		// Both lists keep the banner ads, so only the number of loading ads changes between the
		// runs.
		oneGuidePage.addAll(bannerAds);
		for (JsonArray ads : new JsonArray[] {oneGuidePage, bannerAds}) {
			// getState() returns the live object and add replaces the "ads" member, so the next
			// request already sees the new list.
			server.getState().add("ads", ads);
			// Each run is forced back onto the guide-page path, because the previous launch
			// cleared the flag.
			Setting.getInstance().setIsLoading(true);
			opensMainTabs();
			c.pause().stop().destroy();
		}
		// The flag is not reset here, and the state still holds bannerAds, so this launch finds no
		// loading ad and no other ad type.
		opensMainTabs();
		c.pause().stop().destroy();
		// a refused start-up ad (the server is down; the refusal comes as a reply): the same
		server.stop();
		// Built while the server is down, so the activity's own ad request gets no answer; the
		// refusal is then pushed directly through DumpMessage.
		c = Robolectric.buildActivity(WelcomeActivity.class).setup();
		DumpMessage.getInstance().dumpMessage(new AppMessage(59, "{\"result\":false,\"message\":\"busy\"}"));
		// Restarted before waiting, so @After stops a running server.
		server = IsonoeServer.start();
		opens(c.get());
	}

	private void opensMainTabs() {
		c = Robolectric.buildActivity(WelcomeActivity.class).setup();
		opens(c.get());
	}

	/**
	 * Idles the looper 200 ms at a time until a MainTabActivity intent is seen; any other started
	 * intent is used up by the check and polling goes on.
	 */
	private static void opens(WelcomeActivity a) {
		Shop.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Intent next = shadowOf(a).getNextStartedActivity();
			return next != null && next.getComponent().getClassName().equals(MainTabActivity.class.getName());
		});
	}

	private static void assertDots(ViewGroup dots, int current) {
		for (int i = 0; i < 3; i++) {
			assertEquals("dot " + i, i != current, dots.getChildAt(i).isEnabled());
		}
	}

	@Test
	public void laterLaunchShowsStartUpAdThenMainTabs() {
		Setting.getInstance().setIsLoading(false);
		c = Robolectric.buildActivity(WelcomeActivity.class).setup();
		WelcomeActivity a = c.get();
		ImageView ad = (ImageView) a.findViewById(R.id.qidong_root);
		assertEquals(View.GONE, a.findViewById(R.id.viewpager_root).getVisibility());
		assertEquals(View.VISIBLE, ad.getVisibility());
		Shop.waitFor(() -> ad.getDrawable() instanceof BitmapDrawable);
		// Checks the top-left ARGB pixel, which shows the served image was decoded, not merely
		// that some drawable was set.
		assertEquals(0xffeecc33, ((BitmapDrawable) ad.getDrawable()).getBitmap().getPixel(0, 0));
		// Nothing starts before the delay; after 3 seconds of looper time the main tabs open.
		assertNull(shadowOf(a).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(MainTabActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
