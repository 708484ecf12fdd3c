/*
 * Supplies a new empty HashSet on each call, so elements are unordered and duplicates collapse.
 */
package com.torrorix.framework.collection.factory;

import com.torrorix.framework.event.collection.CollectionSource;

import java.util.Collection;
import java.util.HashSet;

public class HashSetFactory implements CollectionSource {

	public Collection getCollection() {
		return new HashSet();
	}

}
