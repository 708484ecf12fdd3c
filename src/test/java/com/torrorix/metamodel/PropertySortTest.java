/*
 * Sorts Item objects with a PropertyComparator on the name property and checks both the order and
 * the errors. A getter that throws SecurityAccessException must reach the caller as the direct
 * cause of the FrameworkException. An unknown property raises a FrameworkException with no cause
 * at all.
 */
package com.torrorix.metamodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.framework.comparator.PropertyComparator;
import com.torrorix.framework.model.FrameworkException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Sorting repository objects on their default property, as the value selection of the object editor
 * sorts them: a denied access must come out as the direct cause, which the editor tests to fall back.
 */
public class PropertySortTest {

	public static class Item {
		private final String name;

		public Item(String name) {
			this.name = name;
		}

		/**
		 * Throws for the name "denied", so a sort can be made to hit a denied access partway
		 * through.
		 */
		public String getName() throws SecurityAccessException {
			if ("denied".equals(name)) {
				throw new SecurityAccessException(name);
			}
			return name;
		}
	}

	private static List sort(String... names) {
		List items = new ArrayList();
		for (int i = 0; i < names.length; i++) {
			items.add(new Item(names[i]));
		}
		Collections.sort(items, new PropertyComparator("name"));
		return items;
	}

	@Test
	public void sortsOnThePropertyValueNullsFirst() throws Exception {
		// The null name sorts before the others, so the result is null, a, b.
		List items = sort("b", null, "a");
		String[] names = new String[items.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = ((Item) items.get(i)).getName();
		}
		assertArrayEquals(new String[] { null, "a", "b" }, names);
	}

	@Test
	public void deniedAccessIsTheDirectCause() {
		try {
			sort("a", "denied");
			fail("a getter that is denied stops the sort");
		} catch (FrameworkException e) {
			assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof SecurityAccessException);
		}
	}

	@Test
	public void unknownPropertyIsNoAccessFailure() {
		try {
			// Two items are needed so that the comparator is called at all, and that call is when
			// the property lookup fails.
			Collections.sort(new ArrayList(Arrays.asList(new Item("a"), new Item("b"))), new PropertyComparator("nope"));
			fail("no such property");
		} catch (FrameworkException e) {
			assertNull(e.getCause());
		}
	}
}
