/*
 * Contract for objects that the language cache keys by identifier and disposes when it is cleared.
 */
package com.torrorix.language;

public interface CacheEntry {
	public Object getId();
	public void dispose();
	public void setId(Object id);

}
