/*
 * Base for cache entries that stores the identifier the cache assigns and leaves disposal to
 * subclasses.
 */
package com.torrorix.language;

public abstract class AbstractCacheEntry implements CacheEntry {
	private Object id;


	public Object getId() {

		return id;
	}

	public void setId(final Object object) {
		id = object;
	}
	public abstract void dispose();
}
