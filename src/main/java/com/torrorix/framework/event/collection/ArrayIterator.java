/*
 * Walks a given array from index 0 to its end as a read-only Iterator. Removal is refused with
 * UnsupportedOperationException, and reading past the end turns the array index exception into
 * NoSuchElementException.
 */
package com.torrorix.framework.event.collection;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.util.Assertions;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ArrayIterator implements Iterator {
	private Object array[];
	private int index;

	public ArrayIterator(Object[] pArray) {
		int i=CollectionUtils.counter;
		Assertions.notNull((Object) pArray);
		// The array is kept by reference, so later writes to its slots show up in the iteration.
		array = pArray;
		index = 0;
		if (SnpsObject.pendingCount != 0) {
			CollectionUtils.counter = i+1;
		}
	}

	public void remove() {
		throw new UnsupportedOperationException();
	}

	public boolean hasNext() {
		if (index < array.length) {
			return true;
		}
		return false;
	}

	public Object next() {
	try {
			// The index is incremented before the failing access, so after a failed next it stays
			// at or beyond the length and hasNext keeps reporting false.
			return (array[index ++]);
		}
		catch (ArrayIndexOutOfBoundsException e) {
			throw new NoSuchElementException();
		}
	}
}
