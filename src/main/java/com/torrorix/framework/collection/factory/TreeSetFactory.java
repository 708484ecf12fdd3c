/*
 * Supplies a new empty TreeSet on each call, which keeps elements in natural order and so needs
 * them to be mutually comparable.
 */
package com.torrorix.framework.collection.factory;

import com.torrorix.framework.event.collection.CollectionSource;

import java.util.Collection;
import java.util.TreeSet;

public class TreeSetFactory implements CollectionSource {

	public Collection getCollection() {
		return new TreeSet();
	}

}
