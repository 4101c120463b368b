/*
 * Exercises HttpManager directly with HttpTasks aimed at the IsonoeServer, and a screen's own
 * tasks through MyCouponActivity. A callback registered with DumpMessage records every reply type
 * and blocks on a latch while handling type 90, so four getCouponList tasks hold their workers and
 * any later task has to wait in httpTaskQueue. While they are held, the test cancels a waiting
 * task by hand and another by destroying a screen, then opens the latch and checks that only the
 * four blocked replies ever arrived. The finally block opens the latch, unregisters the callback
 * and stops the server even when an assertion fails.
 */
package com.example.deti;

import static org.junit.Assert.*;

import android.content.Intent;

import com.example.deti.http.HttpManager;
import com.example.deti.http.HttpTask;
import com.example.deti.main.DumpMessage;
import com.example.deti.my.MyCouponActivity;
import com.example.deti.stub.IsonoeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** HttpManager's pool and cancel, and a screen's task manager, with real tasks against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
	private static final String URL = "http://203.0.113.10/Isonoe/client/customer/";

	@Test
	public void queuedTasksGrowThePoolAndCancelledOnesNeverRun() throws Exception {
		IsonoeServer server = IsonoeServer.start();
		Shop.login();
		CountDownLatch gate = new CountDownLatch(1);
		// Synchronized because worker threads add replies while the test thread reads the list.
		List<Integer> replies = Collections.synchronizedList(new ArrayList<Integer>());
		// a reply of type 90 holds its worker until the gate opens: the task stays running
		String key = DumpMessage.getInstance().RegistryCallback(m -> {
			replies.add(m.getMsgType());
			if (m.getMsgType() == 90) {
				try {
					gate.await(20, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					// An interrupt fails the test instead of letting the worker go on as if the
					// gate had opened.
					throw new AssertionError(e);
				}
			}
		});
		HttpManager manager = HttpManager.getInstance();
		try {
			List<HttpTask> running = new ArrayList<HttpTask>();
			for (int i = 0; i < 4; i++) {
				running.add(task("getCouponList", 90, null));
				assertTrue(manager.addTask(running.get(i)));
			}
			// Adding a task the manager already holds returns false.
			assertFalse(manager.addTask(running.get(3)));
			// queued behind the four: setting address 2 as default
			HttpTask queued = task("setDefaultAddress", 91, "2");
			manager.addTask(queued);
			// Four tasks give four worker threads, and the queued one adds no fifth;
			// taskThreadList is private, so it is read through reflection.
			assertEquals(4, ((Collection<?>) field(manager, "taskThreadList")).size());
			Shop.waitFor(() -> Collections.frequency(replies, 90) == 4);
			// All four workers are blocked inside the type 90 callback, so the fifth task is still
			// waiting.
			assertEquals(HttpTask.SERVER_TASK_STATUS_WAIT, queued.getTaskStatus());
			manager.cancelTask(queued);
			assertEquals(HttpTask.SERVER_TASK_STATUS_CANCEL, queued.getTaskStatus());

			// a screen's pending task is cancelled when the screen goes away
			ActivityController<MyCouponActivity> coupons = Robolectric.buildActivity(MyCouponActivity.class, new Intent()).setup();
			Collection<?> queue = (Collection<?>) field(manager, "httpTaskQueue");
			// The last entry of httpTaskQueue is the task the coupon screen queued while it was
			// created, since every worker is still busy.
			HttpTask pending = (HttpTask) new ArrayList<Object>(queue).get(queue.size() - 1);
			coupons.pause().stop().destroy();
			// Destroying the screen must both mark its task cancelled and take it out of the
			// queue.
			Shop.waitFor(() -> pending.getTaskStatus() == HttpTask.SERVER_TASK_STATUS_CANCEL && !queue.contains(pending));

			gate.countDown();
			Shop.waitFor(() -> {
				for (HttpTask t : running) {
					if (t.getTaskStatus() != HttpTask.SERVER_TASK_STATUS_FINISHED) {
						return false;
					}
				}
				return true;
			});
			assertEquals(HttpTask.SERVER_TASK_STATUS_CANCEL, queued.getTaskStatus());
			assertEquals(HttpTask.SERVER_TASK_STATUS_CANCEL, pending.getTaskStatus());
			// Exactly four replies, all type 90, so neither cancelled task ran once the workers
			// were free; the first stored address still having isDefault 1 shows the
			// setDefaultAddress call never reached the server.
			assertEquals(Collections.nCopies(4, 90), replies);
			assertEquals(1, server.getState().getAsJsonArray("users").get(0).getAsJsonObject()
					.getAsJsonArray("addresses").get(0).getAsJsonObject().get("isDefault").getAsInt());
		} finally {
			gate.countDown();
			DumpMessage.getInstance().UnRegistryCallback(key);
			server.stop();
		}
	}

	private static HttpTask task(String call, int msgType, String addressId) {
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("cellphone", Shop.PHONE);
		// addressId may be null for calls that take none; the key is put in the map all the same.
		p.put("addressId", addressId);
		return new HttpTask(URL + call, msgType, null, p);
	}

	private static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		// setAccessible lets the test read private fields; a renamed field makes getDeclaredField
		// throw NoSuchFieldException.
		f.setAccessible(true);
		return f.get(owner);
	}
}
