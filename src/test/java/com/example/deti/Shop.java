/*
 * Holds the seed user's phone for logging in, and a polling wait that lets HTTP replies posted
 * from worker threads run on the main looper.
 */
package com.example.deti;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.deti.io.Setting;

import java.util.function.BooleanSupplier;

/** Test helpers: the seed's user, and a bounded wait for replies from the HTTP worker threads. */
public final class Shop {
	public static final String PHONE = "13800000000";

	private Shop() {
	}

	public static void login() {
		Setting.getInstance().setUserPhone(PHONE);
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling the main looper first runs any reply a worker thread has posted, so the
			// condition can see it.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			try {
				// A short sleep between polls gives worker threads time to finish their requests.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
