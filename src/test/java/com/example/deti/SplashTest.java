package com.example.deti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.deti.io.Setting;
import com.example.deti.main.MainTabActivity;
import com.example.deti.main.WelcomeActivity;
import com.example.deti.stub.IsonoeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Job 2: the splash screen, first launch (guide pages with dots) and a later one (start-up ad). */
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
		assertFalse(Setting.getInstance().isLoading());
		Shop.waitFor(() -> pager.getAdapter() != null);
		assertEquals(3, pager.getAdapter().getCount());
		ViewGroup dots = (ViewGroup) a.findViewById(R.id.ll);
		assertDots(dots, 0);
		dots.getChildAt(1).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertDots(dots, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(a).getNextStartedActivity());
		pager.setCurrentItem(2);
		assertDots(dots, 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(MainTabActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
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
		assertEquals(0xffeecc33, ((BitmapDrawable) ad.getDrawable()).getBitmap().getPixel(0, 0));
		assertNull(shadowOf(a).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(MainTabActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
