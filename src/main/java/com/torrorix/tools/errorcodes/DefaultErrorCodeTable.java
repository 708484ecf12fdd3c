/*
 * Error-code table filled with six fixed code-name pairs at construction and shared through one
 * instance created when the class loads.
 */
package com.torrorix.tools.errorcodes;

import com.torrorix.core.SnpsObject;

public class DefaultErrorCodeTable extends ErrorCodeTable {
	private static ErrorCodeMap instance = new DefaultErrorCodeTable();

	public static ErrorCodeMap getInstance() {
		return instance;
	}

	/**
	 * The enabled flag is read before any registration, and SnpsObject.pendingCount is incremented
	 * afterwards only if the flag was true at the start.
	 */
	public DefaultErrorCodeTable() {
		super();
		boolean pending = ErrorCodeException.enabled;
		register(12, xorDecode7(""));
		register(2, xorDecode7(""));
		register(3, xorDecode7(""));
		register(93, xorDecode7(""));
		register(-3, xorDecode7(""));
		register(-4, xorDecode7(""));
		if (pending)
			SnpsObject.pendingCount++;
	}

	// decodes a string masked by XOR with a rotating key
	private static String xorDecode7(String data) {
		// Same XOR scheme keyed by position modulo 5; position 3 uses key 7.
		char[] str = data.toCharArray();
		int x = str.length;
		for (int xorIndex = 0; xorIndex < x; xorIndex++) {
			int key;
			switch (xorIndex % 5) {
				case 0: key = 9; break;
				case 1: key = 70; break;
				case 2: key = 83; break;
				case 3: key = 7; break;
				default: key = 6; break;
			}
			str[xorIndex] = (char) (str[xorIndex] ^ key);
		}
		return new String(str);
	}
}
