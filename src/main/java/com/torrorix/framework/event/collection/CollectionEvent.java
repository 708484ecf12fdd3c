/*
 * Event carrying the source collection; the old value passed to the constructor is not stored.
 */
package com.torrorix.framework.event.collection;

import java.util.Collection;
import java.util.EventObject;

public class CollectionEvent extends EventObject {
	public CollectionEvent(Collection source, Object pOldValue) {
		super(source);
	}
}
