/*
 * Holds a named case with a value and enabled and marked flags. Two instances are equal when the
 * other object's class is exactly the class resolved by name on the first comparison and the names
 * match case-sensitively.
 */
package com.torrorix.language;

public class CaseName {

	String name = "";
	String value = "";
	boolean enabled = false;
	boolean marked = false;

	/**
	 * Resolved lazily on the first equals call and reused by every instance afterwards.
	 */
	static Class cachedClass;

	public CaseName(final String __name, final boolean __enabled) {
		name = __name;
		enabled = __enabled;
	}

	public boolean equals(final Object __object) {
		// A null argument throws NullPointerException here instead of returning false.
		Class cls = __object.getClass();
		if (cachedClass == null) {
			try {
				cachedClass = Class.forName(decodeString(""));
			} catch (ClassNotFoundException x) {
				// A class that cannot be found surfaces as an error, not as a false result.
				throw new NoClassDefFoundError(x.getMessage());
			}
		}
		if (cls != cachedClass) {
			return false;
		}
		CaseName cn = (CaseName) __object;
		return cn.getName().equals(getName());
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public boolean isMarked() {
		return marked;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setMarked(final boolean marked) {
		this.marked = marked;
	}

	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	public void setName(final String __name) {
		this.name = __name;
	}

	public void setValue(final String value) {
		this.value = value;
	}

	// XOR-decodes a string with a repeating five-value key.
	private static String decodeString(final String expr) {
		// The key cycles every five characters by position. XOR is its own inverse, so the same
		// routine both encodes and decodes, and the output length always equals the input length.
		char[] buff = expr.toCharArray();
		for (int i = 0, n = buff.length; i < n; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 63;
					break;
				case 1:
					key = 33;
					break;
				case 2:
					key = 28;
					break;
				case 3:
					key = 89;
					break;
				default:
					key = 22;
					break;
			}
			buff[i] ^= key;
		}
		return new String(buff);
	}
}
