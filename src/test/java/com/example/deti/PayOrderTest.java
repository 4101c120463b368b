/*
 * Walks the pay-order, address and coupon screens end to end against a freshly started
 * IsonoeServer. openPay fetches design 1's detail through HttpTask, stores two cart goods built
 * from it in Setting's orderGoods, and opens the pay screen with only the first one selected. pick
 * carries a row tap on a screen the pay screen started back into the pay screen through
 * receiveResult. WXAPIFactory's test switch decides whether the payment app counts as installed,
 * and its last PayReq shows whether a payment was asked for. Controllers collected in screens are
 * destroyed in tearDown, which also turns the install switch back off.
 */
package com.example.deti;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.deti.entity.Custom;
import com.example.deti.entity.OrderGoods;
import com.example.deti.entity.ShoppingCarGoods;
import com.example.deti.http.HttpTask;
import com.example.deti.io.Setting;
import com.example.deti.main.DumpMessage;
import com.example.deti.main.PayOrderActivity;
import com.example.deti.my.AddressManageActivity;
import com.example.deti.my.MyCouponActivity;
import com.example.deti.parse.JsonParse;
import com.example.deti.stub.IsonoeServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Pay order, address manage and coupons, through the screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {
	private IsonoeServer server;
	private final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

	@Before
	public void setUp() {
		server = IsonoeServer.start();
		Shop.login();
	}

	@After
	public void tearDown() {
		// Turned off after every test, as payOrder and payRefusals switch it on.
		WXAPIFactory.setInstalledForTest(false);
		for (ActivityController<?> c : screens) {
			c.pause().stop().destroy();
		}
		server.stop();
	}

	@Test
	public void payOrder() {
		PayOrderActivity pay = openPay();
		assertEquals("13800000000", text(pay, R.id.pay_phone));
		assertEquals("ZhejiangHangzhouXihu1 Lake Road", text(pay, R.id.pay_address));
		// Only the selected goods counts toward the total, not the second cart entry.
		assertEquals("798.0", text(pay, R.id.total_money));
		// express: only the choice moves, the total stays (no freight in the code)
		pay.findViewById(R.id.sf_select).performClick();
		assertEquals(R.drawable.icon_ok, image(pay.findViewById(R.id.sf_image_select)));
		assertEquals(R.drawable.icon_not_ok, image(pay.findViewById(R.id.youzheng_image_select)));
		assertEquals("798.0", text(pay, R.id.total_money));
		// coupon "Spring sale" (20) picked on the coupon screen
		pay.findViewById(R.id.counpon_layout).performClick();
		// Row 1 of the coupon list is the second coupon, so 798 - 20 = 778.
		pick(pay, MyCouponActivity.class, R.id.coupon_list, PayOrderActivity.COUPON_REQUEST_CODE);
		assertEquals("778.0", text(pay, R.id.total_money));
		assertEquals("20.0", text(pay, R.id.coupon_money_text));
		// the second address picked on the address screen stays picked
		pay.findViewById(R.id.address_select_rela).performClick();
		pick(pay, AddressManageActivity.class, R.id.address_list, PayOrderActivity.RETURN_CODE);
		// The new address is loaded by a reply, so the name is awaited before the address line is
		// checked.
		Shop.waitFor(() -> text(pay, R.id.pay_order_person_name).equals("Han Mei"));
		assertEquals("JiangsuNanjingGulou2 Hill Street", text(pay, R.id.pay_address));

		WXAPIFactory.setInstalledForTest(true);
		// The reference is kept so that a new request can be detected by identity, not by content.
		PayReq before = WXAPIFactory.getLastReq();
		pay.findViewById(R.id.verify_order).performClick();
		Shop.waitFor(() -> {
			// Each poll also moves the main looper's clock on by 200 ms, so delayed posts on the
			// pay screen get to run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return WXAPIFactory.getLastReq() != before;
		});
		JsonArray orders = server.getState().getAsJsonArray("orders");
		// The seed holds four orders, so the new one is the fifth, at index 4.
		assertEquals(5, orders.size());
		JsonObject order = orders.get(4).getAsJsonObject();
		// The prepay id in the request is derived from this order's serial number.
		assertEquals("prepay-" + order.get("serialNumber").getAsString(), WXAPIFactory.getLastReq().prepayId);
		assertEquals("Han Mei", order.get("name").getAsString());
		assertEquals(778, order.get("price").getAsInt());
		JsonArray details = order.getAsJsonArray("orderDetails");
		assertEquals(1, details.size());
		// Only the selected goods was ordered: singleton 101 at count 2.
		assertEquals(101, details.get(0).getAsJsonObject().get("designDetailId").getAsInt());
		assertEquals(2, details.get(0).getAsJsonObject().get("count").getAsInt());
		assertEquals("10", server.getOrderStatus(order.get("id").getAsInt()));
		// Buying removes the ordered goods from Setting's cart, which leaves only the unselected
		// singleton 102.
		List<ShoppingCarGoods> cart = JsonParse.getPerson(Setting.getInstance().getOrderGoods(), OrderGoods.class).getGoodsList();
		assertEquals(1, cart.size());
		assertEquals(102, cart.get(0).getSingleton().getId());
		// the progress runs up to its end and stops
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void payRefusals() {
		PayOrderActivity pay = openPay();
		PayReq before = WXAPIFactory.getLastReq();
		pay.findViewById(R.id.verify_order).performClick();
		// With the install switch not turned on, paying stops at the install check with this
		// toast.
		assertEquals(pay.getString(R.string.not_install_weixin), ShadowToast.getTextOfLatestToast());
		// no address: the address screen gave none back
		WXAPIFactory.setInstalledForTest(true);
		pay.findViewById(R.id.address_select_rela).performClick();
		Intent started = shadowOf(pay).getNextStartedActivity();
		// Returning addressId 0 leaves the pay screen with no address, so the name field is empty.
		shadowOf(pay).receiveResult(started, PayOrderActivity.RETURN_CODE, new Intent().putExtra("addressId", 0));
		assertEquals("", text(pay, R.id.pay_order_person_name));
		pay.findViewById(R.id.verify_order).performClick();
		assertEquals(pay.getString(R.string.no_address), ShadowToast.getTextOfLatestToast());
		// A 500 ms pause gives any stray request time to reach the server; the orders must still
		// number the seed's four, and no PayReq may have been made.
		long end = System.currentTimeMillis() + 500;
		Shop.waitFor(() -> System.currentTimeMillis() > end);
		assertEquals(4, server.getState().getAsJsonArray("orders").size());
		assertSame(before, WXAPIFactory.getLastReq());
		// the shop refuses the order (the address went meanwhile): the form is back and paying again works
		pay.findViewById(R.id.address_select_rela).performClick();
		shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivity(), PayOrderActivity.RETURN_CODE, new Intent().putExtra("addressId", 1));
		Shop.waitFor(() -> text(pay, R.id.pay_order_person_name).equals("Li Lei"));
		// The seed user's first address; renumbering it to 9 makes the id the pay screen holds, 1,
		// unknown to the server.
		JsonObject address = server.getState().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("addresses").get(0).getAsJsonObject();
		address.addProperty("id", 9);
		pay.findViewById(R.id.verify_order).performClick();
		// The server's refusal text is shown as a toast.
		Shop.waitFor(() -> "address not found".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_order_layout).getVisibility());
		assertEquals(View.GONE, pay.findViewById(R.id.fengshan_layout).getVisibility());
		// Restoring id 1 makes the same address valid again, so the second attempt goes through.
		address.addProperty("id", 1);
		pay.findViewById(R.id.verify_order).performClick();
		Shop.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return WXAPIFactory.getLastReq() != before;
		});
		assertEquals(5, server.getState().getAsJsonArray("orders").size());
	}

	@Test
	public void addressManage() {
		// Started without isReturn, so the screen runs as a plain address manager.
		Activity a = build(AddressManageActivity.class, new Intent());
		ListView list = waitList(a, R.id.address_list);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Li Lei", ((TextView) row.findViewById(R.id.user_name_address)).getText().toString());
		assertEquals("ZhejiangHangzhouXihu1 Lake Road", ((TextView) row.findViewById(R.id.user_address_detail_text)).getText().toString());
		// The seed's default address, row 0, shows the selected image.
		assertEquals(R.drawable.adress_sel, rowImage(list, 0));
		assertEquals(R.drawable.address_nor, rowImage(list, 1));
		// The adapter is replaced after the change, so a new adapter instance signals that the
		// reply has arrived.
		Object old = list.getAdapter();
		// Tapping the image on row 1 makes that address the default on the server.
		list.getAdapter().getView(1, null, list).findViewById(R.id.address_select_image).performClick();
		Shop.waitFor(() -> list.getAdapter() != old);
		assertEquals(R.drawable.address_nor, rowImage(list, 0));
		assertEquals(R.drawable.adress_sel, rowImage(list, 1));
		JsonArray addresses = server.getState().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("addresses");
		assertEquals(0, addresses.get(0).getAsJsonObject().get("isDefault").getAsInt());
		assertEquals(1, addresses.get(1).getAsJsonObject().get("isDefault").getAsInt());
		// the default row's view recycled for the other row shows it unmarked
		View recycled = list.getAdapter().getView(1, null, list);
		// The view built for row 1, now the marked default, is reused for row 0 and must be reset
		// to the unmarked image.
		assertEquals(R.drawable.address_nor, image(list.getAdapter().getView(0, recycled, list).findViewById(R.id.address_select_image)));
		// without isReturn a row tap stays on the screen
		list.performItemClick(null, 1, 1);
		assertFalse(a.isFinishing());
	}

	@Test
	public void coupons() {
		Activity a = build(MyCouponActivity.class, new Intent());
		ListView list = waitList(a, R.id.coupon_list);
		assertEquals(2, list.getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Spring sale", ((TextView) row.findViewById(R.id.coupon_name)).getText().toString());
		// The amount is shown with the yuan string appended.
		assertEquals("20" + a.getString(R.string.yuan), ((TextView) row.findViewById(R.id.coupon_money)).getText().toString());
		list.performItemClick(null, 1, 1);
		assertFalse(a.isFinishing());
	}

	/** Goods as the add-to-cart screen builds them from design 1's detail; the first is bought, the second stays in the cart. */
	private PayOrderActivity openPay() {
		// One-element array so that the lambda can store the parsed detail.
		Custom[] detail = new Custom[1];
		// Listens for message type 99, the type the HttpTask below is given, and parses its
		// payload into Custom.
		String key = DumpMessage.getInstance().RegistryCallback(m -> {
			if (m.getMsgType() == 99) {
				detail[0] = JsonParse.getPerson(m.getMsg(), Custom.class);
			}
		});
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("designId", "1");
		try {
			// Called directly on the test thread rather than run as a task, and the code relies on
			// the reply having been delivered by the time the callback is unregistered and
			// detail[0] is read.
			new HttpTask("http://203.0.113.10/Isonoe/client/design/getDesignDetail", 99, null, p).doInBackground();
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
		DumpMessage.getInstance().UnRegistryCallback(key);
		HashMap<Integer, ShoppingCarGoods> all = new HashMap<Integer, ShoppingCarGoods>();
		// Two goods from the same design that differ by singleton: index 0 at count 2 and index 1
		// at count 1.
		for (int i = 0; i < 2; i++) {
			ShoppingCarGoods g = new ShoppingCarGoods();
			g.setId(Integer.parseInt(detail[0].getGoods().getId()));
			g.setName(detail[0].getGoods().getName());
			g.setDesigner(detail[0].getDesigner());
			g.setSingleton(detail[0].getGoods().getSingletonList().get(i));
			g.setSizeType(1);
			g.setCount(2 - i);
			g.setSizeSG("172");
			g.setSubscribeTime("");
			g.setSubscribeAddress("");
			all.put(i, g);
		}
		OrderGoods cart = new OrderGoods();
		cart.setGoodsList(new ArrayList<ShoppingCarGoods>(all.values()));
		// The whole cart, both goods, goes to Setting.
		Setting.getInstance().setOrderGoods(JsonParse.toJson(cart));
		HashMap<Integer, ShoppingCarGoods> selected = new HashMap<Integer, ShoppingCarGoods>();
		// Only the first goods is selected for buying, while all still holds both so the pay
		// screen can keep the rest in the cart.
		selected.put(0, all.get(0));
		PayOrderActivity pay = build(PayOrderActivity.class, new Intent()
				.putExtra("selectShoppingHashmap", selected).putExtra("allShppingHashmap", all));
		Shop.waitFor(() -> text(pay, R.id.pay_order_person_name).equals("Li Lei"));
		return pay;
	}

	/** Opens the screen the pay screen started, taps its second row and hands the result back. */
	private void pick(PayOrderActivity pay, Class<? extends Activity> type, int listId, int code) {
		Intent started = shadowOf(pay).getNextStartedActivity();
		assertEquals(type.getName(), started.getComponent().getClassName());
		Activity a = build(type, started);
		// Row 1 is the second entry, and the picking screen must finish at once with the request
		// code as its result code.
		waitList(a, listId).performItemClick(null, 1, 1);
		assertTrue(a.isFinishing());
		assertEquals(code, shadowOf(a).getResultCode());
		// Hands the picking screen's result back to the pay screen as if returning from it.
		shadowOf(pay).receiveResult(started, code, shadowOf(a).getResultIntent());
	}

	private <T extends Activity> T build(Class<T> type, Intent intent) {
		// setClass replaces any component on the started intent, pointing it at type.
		ActivityController<T> c = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup();
		screens.add(c);
		return c.get();
	}

	private static ListView waitList(Activity a, int id) {
		ListView list = (ListView) a.findViewById(id);
		// Both lists are seeded with two entries, so waiting for the count ensures the reply, not
		// an empty adapter, is showing.
		Shop.waitFor(() -> list.getAdapter() != null && list.getCount() == 2);
		return list;
	}

	private static int rowImage(ListView list, int position) {
		return image(list.getAdapter().getView(position, null, list).findViewById(R.id.address_select_image));
	}

	private static int image(View v) {
		// Gives the drawable resource the image was created from, so it can be compared with
		// R.drawable ids.
		return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
