/*
 * Package-private holder of an owner reference. Its equals treats every two Marker instances as
 * equal, whatever their owners.
 */
package com.torrorix.framework.event.collection;

import com.torrorix.framework.core.collection.SnpsFilteredIteratorTestCase;

final class Marker {
	final SnpsFilteredIteratorTestCase owner;

	Marker(SnpsFilteredIteratorTestCase pOwner) {
		owner = pOwner;
	}

	public boolean equals(Object o) {
		return (o.getClass()).equals(getClass());
	}

}
