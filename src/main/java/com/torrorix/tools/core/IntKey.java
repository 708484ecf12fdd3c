package com.torrorix.tools.core;

import com.torrorix.sql.DbInt;

/**
 * An integer identifier used as a key: equal keys hold the same value.
 */
public class IntKey {

	private final long value;

	public IntKey(DbInt id) {
		this.value = id.getLongValue();
	}

	public boolean equals(Object obj) {
		return obj instanceof IntKey && ((IntKey) obj).value == value;
	}

	public int hashCode() {
		return (int) (value ^ (value >>> 32));
	}

	public String toString() {
		return Long.toString(value);
	}
}
