/*
 * Callback interface with separate notifications for additions, removals and changes, each
 * receiving a CollectionEvent.
 */
package com.torrorix.framework.event.collection;

public interface CollectionListener {

	public void collectionAdded(CollectionEvent e);

	public void collectionRemoved(CollectionEvent e);

	public void collectionChanged(CollectionEvent e);

}
