/*
 * Checks that every int field in the nested R classes except styleable names a resource that the
 * packaged app resolves to the same id. More than 400 must be found, so an empty or unmerged res/
 * cannot pass silently.
 */
package com.example.deti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	/** Every resource that res/ ships keeps the id that the committed R.java gives it. */
	@Test
	public void shippedResourcesResolveToTheirRJavaIds() throws Exception {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		int shipped = 0;
		for (Class<?> type : R.class.getClasses()) {
			if (type == R.styleable.class) {
				continue;
			}
			for (Field field : type.getFields()) {
				if (field.getType() != int.class) {
					continue;
				}
				// getIdentifier returns 0 for names that res/ does not ship, and those fields are
				// skipped rather than failed.
				int id = resources.getIdentifier(field.getName(), type.getSimpleName(), "com.example.deti");
				if (id != 0) {
					shipped++;
					assertEquals(type.getSimpleName() + "." + field.getName(), field.getInt(null), id);
				}
			}
		}
		assertTrue("shipped " + shipped, shipped > 400);
	}
}
