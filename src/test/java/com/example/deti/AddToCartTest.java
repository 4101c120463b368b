/*
 * Robolectric tests that drive the goods page and the add-to-cart screen against a stub server
 * started fresh for each test. open() loads design 1's goods page, taps add-to-cart and builds the
 * screen that tap asked for. build() records every activity controller so teardown can close them
 * all before the server stops. The checks read on-screen text, the cart JSON stored in Setting,
 * and the stub server's state.
 */
package com.example.deti;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.deti.entity.OrderGoods;
import com.example.deti.entity.ShoppingCarGoods;
import com.example.deti.io.Setting;
import com.example.deti.main.MainTabActivity;
import com.example.deti.my.AddToShoppingCarActivity;
import com.example.deti.my.GoodsDetailActivity;
import com.example.deti.parse.JsonParse;
import com.example.deti.stub.IsonoeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Add to cart: from the goods page of seed design 1 to the cart dialog. */
@RunWith(RobolectricTestRunner.class)
public class AddToCartTest {
	private IsonoeServer server;
	/**
	 * Controllers are inserted at the front, so teardown closes activities in reverse order of
	 * creation.
	 */
	private final List<ActivityController<?>> built = new ArrayList<ActivityController<?>>();

	@Before
	public void start() {
		server = IsonoeServer.start();
	}

	@After
	public void stop() {
		for (ActivityController<?> c : built) {
			// Each activity is paused, stopped and destroyed before the server goes away.
			c.pause().stop().destroy();
		}
		server.stop();
	}

	@Test
	public void addWithSavedSizesThenGoToCart() {
		// Login happens before any screen is built, so both screens see a logged-in user.
		Shop.login();
		Activity a = open();
		// the seed user has orders: not a first buy, body data mode with the saved sizes
		assertEquals(View.GONE, a.findViewById(R.id.first_buy).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.srocll_size_data).getVisibility());
		// The saved sizes arrive after the screen opens, so the test waits for the waist value
		// before reading the height.
		Shop.waitFor(() -> text(a, R.id.sizeXK).equals("26"));
		assertEquals("172", text(a, R.id.sizeSG));
		// data_input3 and data_input1 switch between the appointment panel and the size panel;
		// each tap must flip the two visibilities.
		click(a, R.id.data_input3);
		assertEquals(View.VISIBLE, a.findViewById(R.id.data_open_root).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.srocll_size_data).getVisibility());
		click(a, R.id.data_input1);
		assertEquals(View.VISIBLE, a.findViewById(R.id.srocll_size_data).getVisibility());
		((EditText) a.findViewById(R.id.sizeSG)).setText("175");
		click(a, R.id.shopping_add_count);
		click(a, R.id.shopping_add_count);
		// After two increments and one decrement the count must read 2.
		click(a, R.id.shopping_cut_count);
		assertEquals("2", text(a, R.id.shopping_number));
		click(a, R.id.add_to_shopping_car);

		// The newest dialog must be the cart dialog showing the already-added message.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(a.getString(R.string.already_add_to_car), ((TextView) dialog.findViewById(R.id.content_dialog)).getText().toString());
		// The cart is parsed back from Setting's stored JSON. It must hold one entry for design 1
		// and item 101, with count 2, size type 1 and the edited height.
		ShoppingCarGoods g = cart().get(0);
		assertEquals(1, cart().size());
		assertEquals(1, g.getId());
		assertEquals("Red Silk Dress", g.getName());
		assertEquals(101, g.getSingleton().getId());
		assertEquals(2, g.getCount());
		assertEquals(1, g.getSizeType());
		assertEquals("175", g.getSizeSG());
		// the sizes are kept on the server for the next order
		Shop.waitFor(() -> serverSize("sizeSG") == 175);

		// The positive button must start MainTabActivity and store fragment id 3. The screen built
		// from that intent must then list the one new cart item with count 2.
		dialog.findViewById(R.id.positive).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(3, Setting.getInstance().getFragmentId());
		Activity main = build(MainTabActivity.class, next);
		ListView list = (ListView) main.findViewById(R.id.shopping_car_list);
		Shop.waitFor(() -> list.getChildCount() == 1);
		assertEquals("Red Silk Dress", text(list.getChildAt(0), R.id.cloth_detail_name));
		assertEquals("2", text(list.getChildAt(0), R.id.show_number_buy));
	}

	@Test
	public void firstBuyAppointmentNeedsTimeAndPlace() {
		// logged out: no orders, so a first buy, which starts with the appointment
		Activity a = open();
		assertEquals(View.VISIBLE, a.findViewById(R.id.first_buy).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.other_time_buy).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.data_open_root).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.srocll_size_data).getVisibility());
		// first_data_input2 and first_data_input1 switch the first-buy panels, mirroring the
		// toggle in the other test.
		click(a, R.id.first_data_input2);
		assertEquals(View.VISIBLE, a.findViewById(R.id.srocll_size_data).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.data_open_root).getVisibility());
		click(a, R.id.first_data_input1);
		// A decrement here must leave the count at 1.
		click(a, R.id.shopping_cut_count);
		assertEquals("1", text(a, R.id.shopping_number));

		// With neither time nor place filled in, adding must show the not-empty toast and store no
		// cart.
		click(a, R.id.add_to_shopping_car);
		assertEquals(a.getString(R.string.date_time_not_none), ShadowToast.getTextOfLatestToast());
		assertNull(Setting.getInstance().getOrderGoods());
		click(a, R.id.time_select);
		// The time popup is found as the application's latest PopupWindow.
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		// Confirming without touching the pickers takes their current value, so only the format of
		// the time field is checked.
		pop.getContentView().findViewById(R.id.select_sure).performClick();
		assertFalse(pop.isShowing());
		String time = text(a, R.id.time_select);
		assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		// The toast record is cleared so the next check sees a fresh toast rather than the earlier
		// one.
		ShadowToast.reset();
		// A time alone is still not enough, because the place is empty.
		click(a, R.id.add_to_shopping_car);
		assertEquals(a.getString(R.string.date_time_not_none), ShadowToast.getTextOfLatestToast());
		assertNull(Setting.getInstance().getOrderGoods());

		((EditText) a.findViewById(R.id.position_select)).setText("Studio 5");
		// With both time and place set, the entry has size type 3 and carries the chosen time and
		// place.
		click(a, R.id.add_to_shopping_car);
		ShoppingCarGoods g = cart().get(0);
		assertEquals(3, g.getSizeType());
		assertEquals(time, g.getSubscribeTime());
		assertEquals("Studio 5", g.getSubscribeAddress());
		// The negative button must finish the screen without starting another, and the fragment id
		// must stay 0.
		ShadowDialog.getLatestDialog().findViewById(R.id.nagetive).performClick();
		assertTrue(a.isFinishing());
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals(0, Setting.getInstance().getFragmentId());
	}

	/** The goods page of design 1, its add-to-cart tap, and the screen it asks for. */
	private Activity open() {
		// The test waits until the goods name is shown, meaning the detail reply has arrived,
		// before it taps add-to-cart.
		Activity goods = build(GoodsDetailActivity.class, new Intent().putExtra("designId", 1));
		Shop.waitFor(() -> text(goods, R.id.goods_detail_name).length() > 0);
		click(goods, R.id.add_to_shopping_car);
		Intent intent = shadowOf(goods).getNextStartedActivity();
		assertEquals(AddToShoppingCarActivity.class.getName(), intent.getComponent().getClassName());
		return build(AddToShoppingCarActivity.class, intent);
	}

	private Activity build(Class<? extends Activity> type, Intent intent) {
		// setup() takes the activity through create, start, resume and visible.
		ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
		built.add(0, c);
		return c.get();
	}

	private int serverSize(String name) {
		// The stub's state is read while holding the server's monitor. The value read is the first
		// user's stored size field.
		synchronized (server) {
			return server.getState().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("size").get(name).getAsInt();
		}
	}

	private static List<ShoppingCarGoods> cart() {
		return JsonParse.getPerson(Setting.getInstance().getOrderGoods(), OrderGoods.class).getGoodsList();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static String text(Activity a, int id) {
		// The search covers the whole decor view, so any id in the window can be found.
		return text(a.getWindow().getDecorView(), id);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
