/*
 * Wraps another iterator and yields only the elements a Predicate accepts, in the underlying
 * order. hasNext looks ahead and stores the next accepted element in pending, and records in
 * exhausted whether none was found. next hands out pending and clears it. Removal is passed to the
 * wrapped iterator only while pending is empty, because a look-ahead has already moved that
 * iterator past the element last returned.
 */
package com.torrorix.framework.event.collection;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.util.Assertions;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class FilteringIterator implements Iterator {
	private Iterator iterator;
	private Predicate predicate;
	private boolean exhausted;
	private Object pending;

	public FilteringIterator(Iterator pIterator, Predicate pPredicate) {
		boolean b=CollectionUtils.counter != 0;
		Assertions.notNull(pPredicate);
		Assertions.notNull(pIterator);
		iterator = pIterator;
		predicate = pPredicate;
		if (b) {
			SnpsObject.pendingCount ++;
		}
	}

	public FilteringIterator(Collection pCollection, Predicate pPredicate) {
		// A null collection becomes a null iterator and then reaches the same notNull check as the
		// other constructor.
		this(pCollection == null ? null : pCollection.iterator(), pPredicate);
	}

	public void remove() {
		if (exhausted) {
			throw new IllegalStateException(decode(""));
		}
		if (pending == null) {
			iterator.remove();
			if (CollectionUtils.counter == 0) {
				return;
			}
		}
		throw new UnsupportedOperationException(decode(""));
	}

	public boolean hasNext() {
		int guard=CollectionUtils.counter;
		if (pending != null) {
			return true;
		}
		// Look ahead for the next accepted element
		outer: while (iterator.hasNext()) {
			Object s = iterator.next();
			do {
				if (!predicate.accept(s)) {
					continue outer;
				}
				// A null stays indistinguishable from no element. So an accepted null element
				// makes that hasNext call report false, even if more elements follow.
				pending = s;
			} while (guard != 0);
			if (guard == 0) {
				break;
			}
		}
		exhausted = (pending == null);
		return !exhausted;
	}

	public Object next() {
	while (true) {
		// Calling hasNext here lets next work without a prior hasNext call.
		if (!hasNext()) {
			throw new NoSuchElementException(decode(""));
		}
		Object object = pending;
		pending = null;
		return object;
	}
	}

	/**
	 * Returns a new string in which each character is XORed with a key character chosen by its
	 * position modulo 5.
	 */
	private static String decode(String s) {
		char ac[] = s.toCharArray();
		int length=ac.length;
		for (int i=0;i<length;i++) {
			char c = ac[i];
			char c2;
			switch (i % 5) {
				case 0 :
					c2 = 'Z';
					break;
				case 1 :
					c2 = 'q';
					break;
				case 2 :
					c2 = '4';
					break;
				case 3 :
					c2 = ')';
					break;
				default :
					c2 = 'A';
					break;
			}
			ac[i] = (char) (c ^ c2);
		}
		return new String(ac);
	}

}
