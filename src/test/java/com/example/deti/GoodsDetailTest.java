/*
 * Drives the goods detail, image viewer and designer screens under Robolectric against an
 * IsonoeServer started fresh for each test, and checks what they show and which intents they
 * start. Every screen is made through build, which records its controller so tearDown can pause,
 * stop and destroy each one before the server stops. The goods helper opens design 1 with an int
 * designId and waits for the price to appear. Most tests start from that page, either checking its
 * choices and prices or following its image and designer taps into the next screen, which is built
 * from the very intent the tap started. Views are read through text and color, and the colour and
 * lining dialogs are driven through choose.
 */
package com.example.deti;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.deti.entity.Designer;
import com.example.deti.entity.Goods;
import com.example.deti.entity.Singleton;
import com.example.deti.my.AddToShoppingCarActivity;
import com.example.deti.my.DesignerDetailActivity;
import com.example.deti.my.GoodsDetailActivity;
import com.example.deti.my.ImageViewpagerActivity;
import com.example.deti.stub.IsonoeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The goods page (as the lists open it), its image viewer and the designer page. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
	private IsonoeServer server;
	/**
	 * Holds every controller in creation order; the image viewer test depends on that order to
	 * find the viewer at index 1 and recreate it.
	 */
	private final List<ActivityController<?>> built = new ArrayList<ActivityController<?>>();

	@Before
	public void setUp() {
		server = IsonoeServer.start();
	}

	@After
	public void tearDown() {
		for (ActivityController<?> c : built) {
			// Takes every recorded screen through the rest of its lifecycle before the server is
			// stopped.
			c.pause().stop().destroy();
		}
		server.stop();
	}

	private <T extends Activity> T build(Class<T> type, Intent intent) {
		// setup takes the activity through create, start, resume and a visible window, so its
		// views can be found and clicked straight away.
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		built.add(c);
		return c.get();
	}

	/** The goods page for design 1, opened with an int designId as the lists do, once shown. */
	private GoodsDetailActivity goods() {
		final GoodsDetailActivity a = build(GoodsDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("designId", 1));
		// A non-empty price is the sign that the design has loaded, and every test that reads the
		// page's fields relies on this wait.
		Shop.waitFor(() -> text(a, R.id.goods_detail_price).length() > 0);
		return a;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens the colour or lining dialog and taps the row showing label. */
	private static void choose(Activity a, int opener, String label) {
		a.findViewById(opener).performClick();
		// Reads the most recent alert dialog, so the click above must be the one that opened it.
		// Rows are inflated from the adapter, so every row is checked whether or not the list has
		// laid it out.
		ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (label.equals(((TextView) row.findViewById(R.id.lining_text)).getText().toString())) {
				list.performItemClick(row, i, i);
				return;
			}
		}
		// Reached only when no row's lining_text matches the label, including when the dialog's
		// list is empty.
		fail("no choice " + label);
	}

	/**
	 * Pixel values compared with what color returns; both differ from the 0 that color gives
	 * before any bitmap is shown.
	 */
	private static final int RED = 0xffcc3333, BLUE = 0xff3355cc;

	/** The colour the image view shows (the seed's pictures are solid colours), 0 before one is loaded. */
	private static int color(Activity a, int id) {
		Object d = ((ImageView) a.findViewById(id)).getDrawable();
		// A missing drawable or any drawable that is not a BitmapDrawable reads as 0, so a wait on
		// a colour keeps going until the picture has loaded.
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getPixel(1, 1) : 0;
	}

	private static Intent clicked(Activity a, int id) {
		a.findViewById(id).performClick();
		// getNextStartedActivity consumes the intent, so each call sees only what its own click
		// started, or null if the click started nothing.
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void goodsPageShowsTheDesignAndPicksTheSingletonForCart() {
		Shop.login();
		final GoodsDetailActivity a = goods();
		assertEquals("Red Silk Dress", text(a, R.id.goods_detail_name));
		assertEquals("399.00", text(a, R.id.goods_detail_price));
		assertEquals("Red", text(a, R.id.select_color_text));
		assertEquals("Silk", text(a, R.id.select_lining_text));
		// Prices follow the colour and lining pair: Red/Silk 399.00, Blue/Silk 429.00, Blue/Cotton
		// 399.00, Red/Cotton 369.00. Changing one choice keeps the other, as the lining staying
		// Cotton after going back to Red shows.
		Shop.waitFor(() -> color(a, R.id.goods_detail_image) == RED);
		choose(a, R.id.select_color_text, "Blue");
		Shop.waitFor(() -> color(a, R.id.goods_detail_image) == BLUE);
		assertEquals("Blue", text(a, R.id.select_color_text));
		assertEquals("429.00", text(a, R.id.goods_detail_price));
		choose(a, R.id.select_lining_text, "Cotton");
		assertEquals("Cotton", text(a, R.id.select_lining_text));
		assertEquals("399.00", text(a, R.id.goods_detail_price));
		choose(a, R.id.select_color_text, "Red");
		assertEquals("Cotton", text(a, R.id.select_lining_text));
		assertEquals("369.00", text(a, R.id.goods_detail_price));

		// After Red was chosen last, the viewer gets two image URLs with the red picture first.
		Intent image = clicked(a, R.id.goods_detail_image);
		assertEquals(ImageViewpagerActivity.class.getName(), image.getComponent().getClassName());
		assertTrue(image.getStringArrayListExtra("image_url").get(0).endsWith("/upload/red.png"));
		assertEquals(2, image.getStringArrayListExtra("image_url").size());
		Intent designer = clicked(a, R.id.goods_detail_designer_name);
		assertEquals(DesignerDetailActivity.class.getName(), designer.getComponent().getClassName());
		assertEquals("anna", designer.getStringExtra("username"));
		Intent cart = clicked(a, R.id.add_to_shopping_car);
		assertEquals(AddToShoppingCarActivity.class.getName(), cart.getComponent().getClassName());
		// The cart gets the singleton picked for the current choice, expected as id 103, together
		// with the goods, the designer and the order count.
		assertEquals(103, ((Singleton) cart.getSerializableExtra("defaultSingleton")).getId());
		assertEquals("1", ((Goods) cart.getSerializableExtra("goods")).getId());
		assertEquals("anna", ((Designer) cart.getSerializableExtra("designer")).getUsername());
		// orderCount must equal the size of the server's orders array, read from its state when
		// the assertion runs.
		assertEquals(server.getState().getAsJsonArray("orders").size(), cart.getIntExtra("orderCount", -1));
	}

	@Test
	public void imageViewerShowsTheTappedImageAndItsPageNumber() {
		Intent intent = clicked(goods(), R.id.goods_detail_image);
		final ImageViewpagerActivity v = build(ImageViewpagerActivity.class, intent);
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) v.findViewById(R.id.pager);
		assertEquals(0, pager.getCurrentItem());
		// The indicator shows the position plus one over the list size, so two URLs give 1/2 at
		// item 0 and 2/2 after moving to item 1.
		assertEquals("1/2", text(v, R.id.indicator));
		Shop.waitFor(() -> color(v, R.id.image) == RED);
		pager.setCurrentItem(1);
		assertEquals("2/2", text(v, R.id.indicator));
		// built holds the goods page at 0 and the viewer at 1; recreating the viewer checks that
		// the current page survives a save and restore of its state.
		Activity again = built.get(1).recreate().get();
		assertEquals(1, ((android.support.v4.view.ViewPager) again.findViewById(R.id.pager)).getCurrentItem());
		assertEquals("2/2", text(again, R.id.indicator));
	}

	@Test
	public void designerPageShowsTheDesignerFromTheServer() {
		Intent intent = clicked(goods(), R.id.goods_detail_designer_avatar);
		final DesignerDetailActivity d = build(DesignerDetailActivity.class, intent);
		// The fields fill in only after the designer has been fetched, so the wait on the real
		// name comes before any field is read.
		Shop.waitFor(() -> text(d, R.id.detail_realName).length() > 0);
		assertEquals("Anna Lee", text(d, R.id.detail_realName));
		assertEquals("France", text(d, R.id.detail_country));
		assertEquals("Paris", text(d, R.id.detail_city));
		Shop.waitFor(() -> color(d, R.id.detail_designer_avatar) == 0xffeecc33);
	}

	@Test
	public void bannerStringIdOpensTheDesignAndUnknownIdsShowTheServersMessage() {
		// A String designId, as a banner passes it, must open the design just as an int does.
		final Activity a = build(GoodsDetailActivity.class, new Intent().putExtra("designId", "2"));
		Shop.waitFor(() -> "Blue Evening Dress".equals(text(a, R.id.goods_detail_name)));
		assertEquals("599.00", text(a, R.id.goods_detail_price));
		// An unknown design id shows the server's message as a toast; the screen is not checked
		// any further.
		build(GoodsDetailActivity.class, new Intent().putExtra("designId", 999));
		Shop.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("design 999 not found", ShadowToast.getTextOfLatestToast());
		// The designer screen reports an unknown username the same way, through a toast carrying
		// the server's message.
		build(DesignerDetailActivity.class, new Intent().putExtra("username", "nobody"));
		Shop.waitFor(() -> "designer nobody not found".equals(ShadowToast.getTextOfLatestToast()));
	}
}
