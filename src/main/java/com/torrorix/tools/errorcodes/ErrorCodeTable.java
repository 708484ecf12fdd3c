/*
 * Two-way error-code map kept as two hash maps that register fills together. A lookup in either
 * direction throws ErrorCodeException when nothing is registered, with a message made of a fixed
 * prefix followed by the missing key.
 */
package com.torrorix.tools.errorcodes;

import com.torrorix.core.SnpsObject;

import java.util.HashMap;
import java.util.Map;

public class ErrorCodeTable implements ErrorCodeMap {

	private Map codeByName = new HashMap();
	private Map nameByCode = new HashMap();

	/**
	 * A repeated code or name overwrites only its own direction: register(1,"A") then
	 * register(1,"B") leaves "A" mapped to 1 while 1 maps to "B".
	 */
	public void register(int code, String name) {
		boolean flush = ErrorCodeException.enabled;
		Integer code_ = new Integer(code);
		codeByName.put(name, code_);
		nameByCode.put(code_, name);
		// When pendingCount is nonzero, the flag is set to the opposite of its value on entry to
		// this call.
		if (SnpsObject.pendingCount != 0)
			ErrorCodeException.enabled = !flush;
	}

	public int getCode(String name) throws ErrorCodeException {
		Object snapshot = codeByName.get(name);
		if (snapshot == null)
			throw new ErrorCodeException(
				new StringBuffer(xorDecode("")).append(name).toString());
		return ((Integer) snapshot).intValue();
	}

	public String getName(int code) throws ErrorCodeException {
		Object snapshot = nameByCode.get(new Integer(code));
		if (snapshot == null)
			throw new ErrorCodeException(
				new StringBuffer(xorDecode("")).append(code).toString());
		return (String) snapshot;
	}

	// decodes a string masked by XOR with a rotating key
	private static String xorDecode(String data) {
		// Same XOR scheme, with position modulo 5 choosing among this class's five keys; position
		// 0 uses key 95.
		char[] str = data.toCharArray();
		int x = str.length;
		for (int xorIndex = 0; xorIndex < x; xorIndex++) {
			int key;
			switch (xorIndex % 5) {
				case 0: key = 95; break;
				case 1: key = 5; break;
				case 2: key = 69; break;
				case 3: key = 42; break;
				default: key = 30; break;
			}
			str[xorIndex] = (char) (str[xorIndex] ^ key);
		}
		return new String(str);
	}
}
