/*
 * Starts the app as a user would, from whichever activity the manifest declares as launcher, and
 * prints the visible text of the first two main tabs after each of two launches. Both launches
 * share one server and one app process, so the second launch sees the state the first one left
 * behind.
 */
package com.example.deti;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.deti.main.MainTabActivity;
import com.example.deti.stub.IsonoeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start command (README): starts the server stand-in, then the manifest's launcher activity
 * twice (first launch: the guide pages; a later launch: the start-up ad), follows it into the main
 * tabs and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		IsonoeServer server = IsonoeServer.start();
		try {
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			// Takes the first activity the package manager resolves for MAIN/LAUNCHER within this
			// package, so the manifest alone decides where the run starts.
			ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
					.queryIntentActivities(launch, 0).get(0);
			Class<? extends Activity> launcherClass = Class.forName(launcher.activityInfo.name)
					.asSubclass(Activity.class);
			for (int launchCount = 1; launchCount <= 2; launchCount++) {
				Activity welcome = Robolectric.buildActivity(launcherClass).setup().get();
				System.out.println("== launch " + launchCount + ": " + launcherClass.getSimpleName());
				Intent next = null;
				// A wall-clock limit of 20 seconds, because the loop mixes real sleeps with idling
				// the looper.
				long end = System.currentTimeMillis() + 20000;
				while (next == null && System.currentTimeMillis() < end) {
					Shop.waitFor(() -> true);
					shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
					// When guide pages are shown, the loop jumps to the last one, since only from
					// there do the main tabs open. On the ad path the pager has no adapter and is
					// left alone.
					View pager = welcome.findViewById(R.id.viewpager);
					if (pager instanceof android.support.v4.view.ViewPager) {
						android.support.v4.view.ViewPager viewPager = (android.support.v4.view.ViewPager) pager;
						if (viewPager.getAdapter() != null) {
							viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
						}
					}
					next = shadowOf(welcome).getNextStartedActivity();
					Thread.sleep(50);
				}
				assertTrue("the launcher never opened the main tabs", next != null);
				System.out.println("-> " + next.getComponent().getShortClassName());
				// The activity is built from the very intent the launcher sent, so its extras
				// carry over.
				MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
				// Taps the first two children of index_view; each tab gets 2 real seconds to load
				// before its screen is printed.
				for (int tab = 0; tab <= 1; tab++) {
					((ViewGroup) main.findViewById(R.id.index_view)).getChildAt(tab).performClick();
					long shown = System.currentTimeMillis() + 2000;
					Shop.waitFor(() -> System.currentTimeMillis() > shown);
					System.out.println("-- tab " + tab);
					print(main.getWindow().getDecorView(), "");
				}
			}
		} finally {
			server.stop();
		}
	}

	/**
	 * Skips a hidden view together with its whole subtree, and prints each non-empty TextView.
	 * Indentation grows only below views that have an id, so a TextView "Home" under one
	 * id-bearing layout inside id-less wrappers prints as "  Home".
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + (view.getId() != View.NO_ID ? "  " : ""));
			}
		}
	}
}
