/*
 * Supplies the collection into which CollectionUtils writes selected or extracted elements.
 */
package com.torrorix.framework.event.collection;

import java.util.Collection;

public interface CollectionSource {

	public Collection getCollection();

}
