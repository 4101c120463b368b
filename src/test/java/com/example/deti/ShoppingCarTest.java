/*
 * Exercises the cart tab of MainTabActivity, which start selects through Setting's fragment id 3,
 * with open writing the cart as JSON into Setting's orderGoods. Tests mark rows, change counts,
 * delete, and buy through a PayOrderActivity built from the very intent the cart sends. They then
 * read Setting and the server's orders to see what was removed and what was ordered. Controllers
 * go to the front of built, so stop destroys them newest first.
 */
package com.example.deti;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.deti.entity.OrderGoods;
import com.example.deti.entity.ShoppingCarGoods;
import com.example.deti.io.Setting;
import com.example.deti.main.MainTabActivity;
import com.example.deti.main.PayOrderActivity;
import com.example.deti.parse.JsonParse;
import com.example.deti.stub.IsonoeServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The cart tab (MainTabActivity tab 3) with goods in Setting's orderGoods. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCarTest {
	private IsonoeServer server;
	private final List<ActivityController<?>> built = new ArrayList<ActivityController<?>>();
	/**
	 * Kept so that tests can cycle the main screen through stop and restart to see how the cart
	 * reloads.
	 */
	private ActivityController<? extends Activity> mainController;
	private Activity main;
	private ListView list;

	@Before
	public void start() {
		server = IsonoeServer.start();
		Shop.login();
		// The tab the main screen opens on; it must be set before the screen is built.
		Setting.getInstance().setFragmentId(3);
	}

	@After
	public void stop() {
		for (ActivityController<?> c : built) {
			c.pause().stop().destroy();
		}
		server.stop();
		WXAPIFactory.setInstalledForTest(false);
	}

	@Test
	public void selectCountAndBuy() {
		open(goods(1, "Red Silk Dress", 101, 399, 1), goods(2, "Blue Evening Dress", 201, 599, 2));
		assertEquals("Blue Evening Dress", text(row(1), R.id.cloth_detail_name));
		assertEquals("2", text(row(1), R.id.show_number_buy));
		click(R.id.shopping_car_buy);
		// With no row marked, buy shows the tip and starts nothing.
		assertEquals(main.getString(R.string.shopping_not_none_tips), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		row(1).findViewById(R.id.shopping_car_lin).performClick();
		// its view recycled for the other row and back still shows it marked
		list.getAdapter().getView(0, row(1), list);
		assertEquals(R.drawable.gray_bg_shopping, mark(row(1)));
		list.getAdapter().getView(1, row(1), list);
		assertEquals(R.drawable.shop_car_sel, mark(row(1)));
		// Plus takes row 1 from 2 to 3, while cut leaves row 0 at 1, its lower bound.
		row(1).findViewById(R.id.plus).performClick();
		assertEquals("3", text(row(1), R.id.show_number_buy));
		row(0).findViewById(R.id.cut_text).performClick();
		assertEquals("1", text(row(0), R.id.show_number_buy));
		// a device parcels the Intent as it starts the screen: keep that copy
		final Intent[] sent = new Intent[1];
		// The monitor sees every start, and returning null lets the start go ahead as usual.
		ShadowInstrumentation.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
			@Override
			public Instrumentation.ActivityResult onStartActivity(Intent intent) {
				// A round trip through a Parcel, so the kept intent holds deserialized copies of
				// the extras rather than the cart's own objects.
				Parcel parcel = Parcel.obtain();
				intent.writeToParcel(parcel, 0);
				parcel.setDataPosition(0);
				sent[0] = Intent.CREATOR.createFromParcel(parcel);
				return null;
			}
		});
		click(R.id.shopping_car_buy);
		assertEquals(PayOrderActivity.class.getName(), sent[0].getComponent().getClassName());
		// Both goods are sent along, not only the marked one.
		assertEquals(2, ((HashMap<?, ?>) sent[0].getSerializableExtra("allShppingHashmap")).size());
		// the order screen totals the selection: 599 x 3
		WXAPIFactory.setInstalledForTest(true);
		Activity order = build(PayOrderActivity.class, sent[0]).get();
		// Only the marked second goods counts; the first goods' 399 is left out.
		assertEquals(1797.0, Double.parseDouble(((TextView) order.findViewById(R.id.total_money)).getText().toString()), 0);
		Shop.waitFor(() -> ((TextView) order.findViewById(R.id.pay_order_person_name)).length() > 0);
		order.findViewById(R.id.verify_order).performClick();
		// Once the order is placed, the bought goods is removed from Setting's cart, which leaves
		// one.
		Shop.waitFor(() -> cart().size() == 1);
		JsonArray orders = server.getState().getAsJsonArray("orders");
		// The last order in the server state is the one just placed; its first detail is checked.
		JsonObject detail = orders.get(orders.size() - 1).getAsJsonObject().getAsJsonArray("orderDetails").get(0).getAsJsonObject();
		assertEquals(2, detail.get("designId").getAsInt());
		assertEquals(3, detail.get("count").getAsInt());

		// back in the cart only the rest is left, and deleting it empties the cart
		mainController.pause().stop().restart().start().resume();
		Shop.waitFor(() -> list.getChildCount() == 1);
		assertEquals("Red Silk Dress", text(row(0), R.id.cloth_detail_name));
		row(0).findViewById(R.id.shopping_car_lin).performClick();
		click(R.id.shopping_car_delete);
		// cart() reads Setting directly, so the deletion is checked without waiting on the list.
		assertEquals(0, cart().size());
	}

	@Test
	public void deleteDownToTheEmptyCart() {
		open(goods(1, "Red Silk Dress", 101, 399, 1), goods(3, "Green Day Dress", 301, 299, 1));
		// Delete with nothing marked also shows the tip and leaves both goods in place.
		click(R.id.shopping_car_delete);
		assertEquals(main.getString(R.string.shopping_not_none_tips), ShadowToast.getTextOfLatestToast());
		assertEquals(2, cart().size());

		// a row marked before leaving the tab shows unmarked on return, and is not deleted
		row(0).findViewById(R.id.shopping_car_lin).performClick();
		mainController.pause().stop().restart().start().resume();
		Shop.waitFor(() -> list.getChildCount() == 2);
		row(1).findViewById(R.id.shopping_car_lin).performClick();
		click(R.id.shopping_car_delete);
		Shop.waitFor(() -> list.getChildCount() == 1);
		assertEquals("Red Silk Dress", text(row(0), R.id.cloth_detail_name));
		assertEquals(1, cart().size());
		// Id 1 is left, so the deleted row 1 was the goods with id 3.
		assertEquals(1, cart().get(0).getId());
		// the remaining goods starts unselected: one tap selects it
		row(0).findViewById(R.id.shopping_car_lin).performClick();
		click(R.id.shopping_car_delete);
		Shop.waitFor(() -> list.getChildCount() == 0);
		assertEquals(0, cart().size());
		assertEquals(View.VISIBLE, main.findViewById(R.id.none_shopping).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.shopping_scroll).getVisibility());

		// walk_little moves the tab to 0 and starts MainTabActivity again.
		click(R.id.walk_little);
		assertEquals(0, Setting.getInstance().getFragmentId());
		assertEquals(MainTabActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void noGoodsShowsTheEmptyState() {
		// This test writes no goods, so the tab must show the empty layout.
		main = build(MainTabActivity.class, null).get();
		assertEquals(View.VISIBLE, main.findViewById(R.id.none_shopping).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.shopping_scroll).getVisibility());
	}

	private void open(String... goods) {
		// The goods strings are joined into the goodsList array of one object, the shape that
		// cart() parses as OrderGoods.
		Setting.getInstance().setOrderGoods("{\"goodsList\":[" + String.join(",", goods) + "]}");
		mainController = build(MainTabActivity.class, null);
		main = mainController.get();
		list = (ListView) main.findViewById(R.id.shopping_car_list);
		// Waits for one laid-out child per goods, since row() reads the list's children and not
		// adapter views.
		Shop.waitFor(() -> list.getChildCount() == goods.length);
		assertEquals(View.GONE, main.findViewById(R.id.none_shopping).getVisibility());
	}

	private static String goods(int id, String name, int singletonId, int price, int count) {
		// All goods share the same size and singleton details apart from the singleton id and the
		// price.
		return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"count\":" + count + ",\"sizeType\":1,\"sizeSG\":\"172\",\"singleton\":{\"id\":"
				+ singletonId + ",\"color\":\"Red\",\"fabricName\":\"Silk\",\"price\":" + price + ",\"imageList\":[{\"image\":\"/upload/red.png\"}]}}";
	}

	private ActivityController<? extends Activity> build(Class<? extends Activity> type, Intent intent) {
		ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
		// Inserting at the front reverses the order, so stop tears down the newest controller
		// first.
		built.add(0, c);
		return c;
	}

	private View row(int position) {
		// A child index equals the position only while every row is laid out from the top, as with
		// the one or two rows used here.
		return list.getChildAt(position);
	}

	private void click(int id) {
		main.findViewById(id).performClick();
	}

	private static List<ShoppingCarGoods> cart() {
		return JsonParse.getPerson(Setting.getInstance().getOrderGoods(), OrderGoods.class).getGoodsList();
	}

	private static int mark(View row) {
		// Gives the resource id of the drawable on the row's selection image, gray when unmarked
		// and shop_car_sel when marked.
		return shadowOf(((ImageView) row.findViewById(R.id.is_select_car)).getDrawable()).getCreatedFromResId();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
