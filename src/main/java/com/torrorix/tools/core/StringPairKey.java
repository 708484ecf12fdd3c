package com.torrorix.tools.core;

/**
 * String pair that can also be compared with a plain String
 */
public class StringPairKey extends SnpsStringPair {
	/**
	 * No arg constructor.
	 */
	public StringPairKey() {
		super();
	}
	/**
	 * Constructor with a single string.
	 */
	public StringPairKey(String oneString) {
		super(oneString);
	}
	/**
	 * Constructor with both strings.
	 */
	public StringPairKey(String one, String two) {
		super(one, two);
	}

	/**
	 * Equality comparison with other StringPairKey, SnpsStringPair or String.
	 */	
	public boolean equals(Object obj) {
		if (obj != null && obj instanceof SnpsStringPair) {
			return super.equals(obj);
		} else if (obj != null && obj instanceof String) {
			return (name.equals(obj));
		} else {
			return (false);
		}
	}
}
