/*
 * Checks that snapshot returns a separate collection that holds the very same column descriptor
 * objects, in their original order.
 */
package com.torrorix.dwg.codeinterpretor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Collection;
import java.util.Vector;

import org.junit.Test;

public class SnpGeneratorBaseTest
{
	/**
	 * SessionBuilder snapshots the column definition (column descriptors,
	 * which are not serializable) before it puts the same items in a new list.
	 */
	@Test
	public void snapshotKeepsTheColumnDescriptorsOfTheDefinition() throws Exception
	{
		ColumnDescriptor first = new ColumnDescriptor("A", null);
		ColumnDescriptor second = new ColumnDescriptor("B", null);
		Vector definition = new Vector();
		definition.add(first);
		definition.add(second);

		Collection copy = (Collection) SnpGeneratorBase.snapshot(definition);
		// Clearing the source afterwards proves the copy is its own collection, since it still
		// holds both items.
		definition.clear();

		assertEquals(2, copy.size());
		Object[] items = copy.toArray();
		assertSame(first, items[0]);
		assertSame(second, items[1]);
	}
}
