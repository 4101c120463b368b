/*
 * Covers the order list with its status tabs, the order detail screen's note, receipt, cancel and
 * comment actions, and the comment screen, against a fresh IsonoeServer with the test phone logged
 * in before each test. Screens are opened through open, which records their controllers for
 * teardown, and detail opens one order and waits until its status text shows. Assertions read both
 * the views and the server's state, through order for a stored order and getOrderStatus for its
 * status code, so each action is checked from the tap to the data it changed.
 */
package com.example.deti;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.deti.entity.Order;
import com.example.deti.io.Setting;
import com.example.deti.my.CommentActivity;
import com.example.deti.my.MyOrderActivity;
import com.example.deti.my.MyOrderDetailActivity;
import com.example.deti.stub.IsonoeServer;
import com.example.deti.util.Util;
import com.google.gson.JsonElement;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My orders with their status filters, the order detail's actions, and the comment screen. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
	private IsonoeServer server;
	private final List<ActivityController<?>> built = new ArrayList<ActivityController<?>>();

	@Before
	public void start() {
		server = IsonoeServer.start();
		// Logged in before any screen is built, so every screen in these tests starts with a
		// stored phone.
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
		ActivityController<T> c = Robolectric.buildActivity(clazz, intent).setup();
		built.add(c);
		return c.get();
	}

	private static String s(int id) {
		// Resolves string resources, so expected texts match whatever the app shows for those ids.
		return RuntimeEnvironment.getApplication().getString(id);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	private JsonObject order(int id) {
		for (JsonElement e : server.getState().getAsJsonArray("orders")) {
			if (e.getAsJsonObject().get("id").getAsInt() == id) {
				return e.getAsJsonObject();
			}
		}
		// An id missing from the server state fails the test instead of returning null.
		throw new AssertionError("no order " + id);
	}

	/** The order detail screen of the order, once it shows the order's status. */
	private MyOrderDetailActivity detail(int orderId, int statusText) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailActivity.class).putExtra("orderId", orderId);
		MyOrderDetailActivity detail = open(MyOrderDetailActivity.class, intent);
		// statusText is a string resource id; waiting until its text shows means the order has
		// been fetched and the other fields are filled.
		Shop.waitFor(() -> s(statusText).equals(text(detail, R.id.order_detail_status)));
		return detail;
	}

	/** Status and serial number of every row the list shows. */
	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		// Reads rows through the adapter, not the list's children, so rows not laid out are
		// included; with no adapter yet the result is empty.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.add(text(row, R.id.order_status) + " " + text(row, R.id.order_number));
		}
		return rows;
	}

	@Test
	public void myOrdersShowAllThenEachStatusFilter() {
		MyOrderActivity orders = open(MyOrderActivity.class, null);
		ListView list = (ListView) orders.findViewById(R.id.order_list);
		// The full list shows the newest order first, DT00000004 down to DT00000001, each with its
		// own status.
		List<String> all = Arrays.asList(s(R.string.need_evaluate) + " DT00000004", s(R.string.already_deliver) + " DT00000003",
				s(R.string.in_the_custom_1) + " DT00000002", s(R.string.need_pay) + " DT00000001");
		Shop.waitFor(() -> rows(list).equals(all));
		// Each tab shows one order and the tabs run opposite to the list: need_pay at i 0 shows
		// all.get(3), DT00000001, and need_valuate at i 3 shows all.get(0), DT00000004.
		int[] tabs = {R.id.need_pay, R.id.in_the_custom, R.id.need_take_over, R.id.need_valuate};
		for (int i = 0; i < tabs.length; i++) {
			orders.findViewById(tabs[i]).performClick();
			List<String> only = Arrays.asList(all.get(3 - i));
			Shop.waitFor(() -> rows(list).equals(only));
		}
		orders.findViewById(R.id.all_text).performClick();
		Shop.waitFor(() -> rows(list).equals(all));
		// Row 1 of the full list is order 3, and tapping its root opens the detail with orderId 3
		// as an int extra.
		list.getAdapter().getView(1, null, list).findViewById(R.id.my_order_root).performClick();
		Intent next = shadowOf(orders).getNextStartedActivity();
		assertEquals(MyOrderDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(3, next.getIntExtra("orderId", 0));
		// a refused list (the server no longer knows the phone) leaves no old rows to tap
		Setting.getInstance().setUserPhone("13911111111");
		orders.findViewById(R.id.all_text).performClick();
		// An empty result covers both a cleared adapter and one that was removed.
		Shop.waitFor(() -> rows(list).isEmpty());
	}

	@Test
	public void orderDetailShowsTheOrderSavesANoteAndConfirmsReceipt() {
		MyOrderDetailActivity detail = detail(3, R.string.already_deliver);
		assertEquals("Han Mei", text(detail, R.id.order_take_over_person));
		assertEquals("13900000000", text(detail, R.id.order_phone_number));
		assertEquals("JiangsuNanjing2 Hill Street", text(detail, R.id.order_detail_address));
		assertEquals(2, ((ListView) detail.findViewById(R.id.order_detail_list)).getAdapter().getCount());
		// real_pay_money shows the amount in Java's default double form, 2098.0, while
		// coupon_money has two decimals.
		assertEquals("2098.0", text(detail, R.id.real_pay_money));
		assertEquals("0.00", text(detail, R.id.coupon_money));
		assertEquals("DT00000003", text(detail, R.id.order_detail_number));
		// The expected time comes from Util's own formatting of the timestamp, so the test does
		// not fix a time zone or pattern.
		assertEquals(Util.getTimeToString(1709431200000L), text(detail, R.id.order_finish_time));
		assertEquals("", text(detail, R.id.other_words));
		// A delivered order shows the receipt actions and hides the cancel-only bar.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.already_fahuo).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.only_can_cancel).getVisibility());

		((EditText) detail.findViewById(R.id.other_words)).setText("Ring twice & wait");
		detail.findViewById(R.id.keep_order).performClick();
		// Success is seen first as the toast, then in the server state, and then through a second
		// detail screen that reads the note back.
		Shop.waitFor(() -> s(R.string.keep_message_sccess).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Ring twice & wait", order(3).get("message").getAsString());
		// The note holds an ampersand, so it must survive the request and the reply unchanged.
		assertEquals("Ring twice & wait", text(detail(3, R.string.already_deliver), R.id.other_words));

		detail.findViewById(R.id.verify_shouhuo).performClick();
		Shop.waitFor(detail::isFinishing);
		assertEquals(s(R.string.verify_shouhuo_success), ShadowToast.getTextOfLatestToast());
		// Confirming receipt finishes the screen and sets order 3 to status 40.
		assertEquals("40", server.getOrderStatus(3));
	}

	@Test
	public void cancelAnUnpaidOrderAndACancelTheServerRefusesShowsItsMessage() {
		MyOrderDetailActivity detail = detail(1, R.string.need_pay);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.only_can_cancel).getVisibility());
		order(1).addProperty("status", "25"); // the shop moved it on meanwhile
		detail.findViewById(R.id.cancel_order).performClick();
		// The server refuses with its own message, which is shown as a toast while the screen
		// stays open.
		Shop.waitFor(() -> "order 1 is in status 25, not 10".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(detail.isFinishing());
		order(1).addProperty("status", "10");
		detail.findViewById(R.id.cancel_order).performClick();
		Shop.waitFor(detail::isFinishing);
		assertEquals(s(R.string.cancel_order_success), ShadowToast.getTextOfLatestToast());
		// A successful cancel sets status 0, which a freshly opened detail screen shows as
		// trade_fail.
		assertEquals("0", server.getOrderStatus(1));
		detail(1, R.string.trade_fail);
	}

	@Test
	public void commentFromOrderDetailReachesTheServerAndCompletesTheOrder() {
		MyOrderDetailActivity detail = detail(4, R.string.need_evaluate);
		// An order awaiting evaluation shows the evaluate bar, whose text opens CommentActivity
		// with the order id and the whole Order holding both lines.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.valuate_order).getVisibility());
		detail.findViewById(R.id.valuate_order_text).performClick();
		Intent toComment = shadowOf(detail).getNextStartedActivity();
		assertEquals(CommentActivity.class.getName(), toComment.getComponent().getClassName());
		assertEquals(4, toComment.getIntExtra("orderId", 0));
		assertEquals(2, ((Order) toComment.getSerializableExtra("order")).getOrderDetails().size());

		CommentActivity comment = open(CommentActivity.class, toComment);
		ListView list = (ListView) comment.findViewById(R.id.comment_list);
		// Two order lines give two comment rows, and both must be laid out before their views are
		// edited.
		Shop.waitFor(() -> list.getChildCount() == 2);
		View first = list.getChildAt(0);
		View second = list.getChildAt(1);
		assertEquals("Blue Evening Dress", text(first, R.id.comment_goods_name));
		((RatingBar) first.findViewById(R.id.room_ratingBar1)).setRating(5);
		((RatingBar) second.findViewById(R.id.room_ratingBar6)).setRating(2);
		((EditText) first.findViewById(R.id.comment_content_edit)).setText("Fits well & 100% silk");
		// the row's view recycled for the other row shows that row, and its own row again after
		list.getAdapter().getView(1, first, list);
		// Row 1 set only room_ratingBar6 to 2, so binding the view to it shows empty text, 4 and
		// 2; binding back to row 0 shows its text, 5 and 4, so an untouched bar holds 4.
		assertEquals("", text(first, R.id.comment_content_edit));
		assertEquals(4, ((RatingBar) first.findViewById(R.id.room_ratingBar1)).getRating(), 0);
		assertEquals(2, ((RatingBar) first.findViewById(R.id.room_ratingBar6)).getRating(), 0);
		list.getAdapter().getView(0, first, list);
		assertEquals("Fits well & 100% silk", text(first, R.id.comment_content_edit));
		assertEquals(5, ((RatingBar) first.findViewById(R.id.room_ratingBar1)).getRating(), 0);
		assertEquals(4, ((RatingBar) first.findViewById(R.id.room_ratingBar6)).getRating(), 0);
		comment.findViewById(R.id.verify_valuate).performClick();
		Shop.waitFor(comment::isFinishing);
		assertEquals(s(R.string.comment_success), ShadowToast.getTextOfLatestToast());
		assertEquals("99", server.getOrderStatus(4));
		JsonObject line1 = order(4).getAsJsonArray("orderDetails").get(0).getAsJsonObject();
		JsonObject line2 = order(4).getAsJsonArray("orderDetails").get(1).getAsJsonObject();
		assertEquals("Fits well & 100% silk", line1.get("comment").getAsString());
		assertEquals(5, line1.get("designScore").getAsInt());
		assertEquals(4, line1.get("totalScore").getAsInt());
		assertEquals("", line2.get("comment").getAsString());
		assertEquals(2, line2.get("totalScore").getAsInt());
	}
}
