/*
 * A single test that CollectionUtils and FilteringIterator call to decide whether to keep an
 * element.
 */
package com.torrorix.framework.event.collection;

public interface Predicate {

	public boolean accept(Object pObject);

}
