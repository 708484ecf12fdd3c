/*
 * Memoizes an abstract compute function per key in a HashMap. Every access holds the cache's
 * monitor, and values may optionally be held through SoftReferences.
 */
package com.torrorix.framework.util;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * A cache that computes the value of a key the first time it is asked for,
 * and keeps it for the next requests. Subclasses say how a value is computed.
 */
public abstract class ComputingCache {

	private final Map values = new HashMap();

	private final boolean soft;

	public ComputingCache() {
		this(false);
	}

	/**
	 * @param soft <code>true</code> to hold the values through soft references,
	 *            which the garbage collector may clear when memory runs low
	 */
	public ComputingCache(boolean soft) {
		this.soft = soft;
	}

	/**
	 * Computes the value of a key that is not in the cache.
	 */
	protected abstract Object compute(Object key);

	public synchronized Object get(Object key) {
		// containsKey tells a stored null apart from an absent key, so a computed null is returned
		// without computing again. A soft value that was cleared falls through and is recomputed.
		if (values.containsKey(key)) {
			Object value = values.get(key);
			if (!(value instanceof SoftReference)) {
				return value;
			}
			value = ((SoftReference) value).get();
			if (value != null) {
				return value;
			}
		}
		// compute runs while the lock is held, so no other key can be read or stored until it
		// returns.
		Object value = compute(key);
		put(key, value);
		return value;
	}

	public synchronized void put(Object key, Object value) {
		// Null values are stored bare, even in soft mode.
		values.put(key, soft && value != null ? new SoftReference(value) : value);
	}

	public synchronized void remove(Object key) {
		values.remove(key);
	}

	public synchronized void clear() {
		values.clear();
	}
}
