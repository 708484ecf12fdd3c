/*
 * Collection whose size is 0 and whose iterator method returns null.
 */
package com.torrorix.framework.event.collection;

import java.util.AbstractCollection;
import java.util.Iterator;

public class EmptyCollection extends AbstractCollection {

	public int size() {
		return 0;
	}

	public Iterator iterator() {
		return null;
	}
}
