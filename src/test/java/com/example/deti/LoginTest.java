/*
 * Drives login from the my tab, and the my tab's rows, against a fresh IsonoeServer, with every
 * built screen recorded so stop can tear it down. The first test opens MainTabActivity on stored
 * tab 4, follows its login link into LoginActivity, fails once with a wrong password and then
 * succeeds, and checks that the stored phone reaches the my tab after a pause and resume. The
 * second test shows every row opening login until Shop.login runs, after which the same rows open
 * their own screens.
 */
package com.example.deti;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.deti.io.Setting;
import com.example.deti.main.LoginActivity;
import com.example.deti.main.MainTabActivity;
import com.example.deti.my.CollectionActivity;
import com.example.deti.my.MyFootActivity;
import com.example.deti.my.MyOrderActivity;
import com.example.deti.my.MySizeActivity;
import com.example.deti.stub.IsonoeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Login from the my tab, and the my tab's rows. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private IsonoeServer server;
	private final List<ActivityController<?>> built = new ArrayList<ActivityController<?>>();

	@Before
	public void start() {
		server = IsonoeServer.start();
	}

	@After
	public void stop() {
		for (ActivityController<?> c : built) {
			c.pause().stop().destroy();
		}
		server.stop();
	}

	private <T extends Activity> ActivityController<T> open(Class<T> clazz, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(clazz, intent).setup();
		built.add(c);
		return c;
	}

	private static String next(Activity from) {
		// Consumes the next started intent; a click that starts nothing makes this throw a
		// NullPointerException instead of failing an assertion.
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void wrongPasswordToastsThenLoginShowsPhoneOnMyTab() {
		// Stored before the screen is built so MainTabActivity opens on tab 4, the tab that holds
		// login_success_name.
		Setting.getInstance().setFragmentId(4);
		ActivityController<MainTabActivity> main = open(MainTabActivity.class, null);
		TextView name = (TextView) main.get().findViewById(R.id.login_success_name);
		// Before login the name view shows the login string and works as the link to the login
		// screen.
		assertEquals(main.get().getString(R.string.login), name.getText().toString());
		name.performClick();
		Intent toLogin = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
		LoginActivity login = open(LoginActivity.class, toLogin).get();
		((EditText) login.findViewById(R.id.login_user_name_edit)).setText(" " + Shop.PHONE + " ");
		EditText password = (EditText) login.findViewById(R.id.login_usr_password_edit);
		// The phone was typed with spaces around it, so the later right-password attempt succeeds
		// only if the login screen trims it.
		password.setText("654321");
		login.findViewById(R.id.login_text).performClick();
		Shop.waitFor(() -> "wrong cellphone or password".equals(ShadowToast.getTextOfLatestToast()));
		// A refused login keeps the screen open and stores no phone.
		assertFalse(login.isFinishing());
		assertNull(Setting.getInstance().getUserPhone());

		password.setText("123456");
		login.findViewById(R.id.login_text).performClick();
		Shop.waitFor(login::isFinishing);
		assertEquals(Shop.PHONE, Setting.getInstance().getUserPhone());
		// The tab picks up the stored phone when it resumes, which this pause and resume trigger.
		main.pause().resume();
		Shop.waitFor(() -> Shop.PHONE.equals(name.getText().toString()));
		name.performClick();
		// Once logged in, tapping the name starts nothing.
		assertNull(shadowOf(main.get()).getNextStartedActivity());
	}

	@Test
	public void myTabRowsOpenTheirScreensOrLogin() {
		MainTabActivity main = open(MainTabActivity.class, null).get();
		((ViewGroup) main.findViewById(R.id.index_view)).getChildAt(4).performClick();
		// rows and screens pair up by index, so both arrays must stay in the same order.
		int[] rows = {R.id.style_like_layout, R.id.my_foot_layout, R.id.my_order_layout, R.id.my_size_layout};
		Class<?>[] screens = {CollectionActivity.class, MyFootActivity.class, MyOrderActivity.class, MySizeActivity.class};
		// Without a login, every row leads to LoginActivity.
		for (int row : rows) {
			main.findViewById(row).performClick();
			assertEquals(LoginActivity.class.getName(), next(main));
		}
		// Logs in without rebuilding the screen, so the same rows must check the login at the
		// moment they are tapped.
		Shop.login();
		for (int i = 0; i < rows.length; i++) {
			main.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), next(main));
		}
	}
}
