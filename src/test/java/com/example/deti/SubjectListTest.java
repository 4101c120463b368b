/*
 * Opens SubjectActivity with the intent extras that the subject list, the class menu and a subject
 * banner each send. Against a fresh IsonoeServer it checks the title, every row name, and that
 * tapping the first row opens the goods page for that design. It also checks that a refusal pushed
 * through DumpMessage after loading leaves the rows as they are.
 */
package com.example.deti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.deti.homepage.SubjectActivity;
import com.example.deti.main.DumpMessage;
import com.example.deti.stub.IsonoeServer;
import com.example.deti.util.AppMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The subject list shows a subject's or a style's designs from the server; a row opens the goods page. */
@RunWith(RobolectricTestRunner.class)
public class SubjectListTest {
	private IsonoeServer server;

	@Before
	public void start() {
		server = IsonoeServer.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	private void open(Intent intent, String title, String rows, int designId) {
		ActivityController<SubjectActivity> c = Robolectric.buildActivity(SubjectActivity.class,
				intent.setClass(RuntimeEnvironment.getApplication(), SubjectActivity.class)).setup();
		assertEquals(title, ((TextView) c.get().findViewById(R.id.title)).getText().toString());
		ListView list = (ListView) c.get().findViewById(R.id.subject_list);
		// Rows come from the server asynchronously; the assertions begin once at least one row is
		// laid out.
		Shop.waitFor(() -> list.getChildCount() > 0);
		StringBuilder names = new StringBuilder();
		// Names are read through the adapter for every position, not from laid-out children, so
		// rows that are off screen count too. Each name is followed by ';', as in "Red Silk
		// Dress;Wool Coat;".
		for (int i = 0; i < list.getCount(); i++) {
			names.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.subject_cloth_name)).getText()).append(';');
		}
		assertEquals(rows, names.toString());
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent goods = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(".my.GoodsDetailActivity", goods.getComponent().getShortClassName());
		// designId is read as an int extra with 0 as default, so a missing or differently typed
		// extra fails as 0.
		assertEquals(designId, goods.getIntExtra("designId", 0));
		// Tears the activity down before the next open() in the same test builds another one.
		c.pause().stop().destroy();
	}

	@Test
	public void aRefusalWithoutAMessageLeavesTheListOpen() {
		ActivityController<SubjectActivity> c = Robolectric.buildActivity(SubjectActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				SubjectActivity.class).putExtra("subjectId", "1")).setup();
		ListView list = (ListView) c.get().findViewById(R.id.subject_list);
		Shop.waitFor(() -> list.getChildCount() > 0);
		// The refusal carries no message text, so no toast may appear and the two loaded rows must
		// stay.
		DumpMessage.getInstance().dumpMessage(new AppMessage(41, "{\"result\":false}"));
		Shop.waitFor(() -> true);
		assertNull(ShadowToast.getLatestToast());
		assertEquals(2, list.getCount());
		c.pause().stop().destroy();
	}

	@Test
	public void subjectAndClassListsOpenGoods() {
		// as the home subject list, the class menu and a subject banner open it
		open(new Intent().putExtra("subjectId", "1").putExtra("title", "Spring picks"), "Spring picks",
				"Red Silk Dress;Wool Coat;", 1);
		open(new Intent().putExtra("subjectType", "class").putExtra("clazz", "m2").putExtra("title", "Shirt"), "Shirt",
				"White Shirt;Check Shirt;", 22);
		// The banner case sends both subjectId and clazz, and it lists three designs, one of them
		// also shown in the class case.
		open(new Intent().putExtra("subjectType", "subject").putExtra("subjectId", "3").putExtra("clazz", "3")
				.putExtra("title", "Office"), "Office", "Grey Suit;Navy Suit;White Shirt;", 11);
	}
}
