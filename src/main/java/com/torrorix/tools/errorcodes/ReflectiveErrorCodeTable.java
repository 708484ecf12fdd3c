/*
 * Error-code table filled by reflection, registering the public fields declared by a class that is
 * loaded by name. The fields come from getDeclaredFields, so inherited ones are not included. The
 * table is shared through one instance built when the class loads.
 */
package com.torrorix.tools.errorcodes;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ReflectiveErrorCodeTable extends ErrorCodeTable {

	private static ErrorCodeMap instance = new ReflectiveErrorCodeTable();

	static Class cachedClass;

	public static ErrorCodeMap getInstance() {
		return instance;
	}

	public ReflectiveErrorCodeTable() {
		super();
		// The loaded class is kept in a static field, so later constructions skip Class.forName; a
		// missing class is rethrown as NoClassDefFoundError.
		Class cls = ReflectiveErrorCodeTable.cachedClass;
		if (cls == null) {
			try {
				cls = Class.forName(xorDecode6(""));
			} catch (ClassNotFoundException error) {
				throw new NoClassDefFoundError(error.getMessage());
			}
			cachedClass = cls;
		}

		// registers every public constant of the class under its field name
		Field[] fields = cls.getDeclaredFields();
		for (int cursor = 0; cursor < fields.length; cursor++) {
			Field field = fields[cursor];
			// Each readable public field registers its int value as the code under the field name;
			// a field whose value cannot be read as an int is skipped through the ignored
			// IllegalArgumentException.
			if (Modifier.isPublic(field.getModifiers())) {
				try {
					register(field.getInt(null), field.getName());
				} catch (IllegalArgumentException ignore) {
				} catch (IllegalAccessException ignore) {
				}
			}
		}
	}

	// decodes a string masked by XOR with a rotating key
	private static String xorDecode6(String data) {
		// Same XOR scheme keyed by position modulo 5; position 6 uses key 119.
		char[] str = data.toCharArray();
		int x = str.length;
		for (int xorIndex = 0; xorIndex < x; xorIndex++) {
			int key;
			switch (xorIndex % 5) {
				case 0: key = 11; break;
				case 1: key = 119; break;
				case 2: key = 103; break;
				case 3: key = 6; break;
				default: key = 5; break;
			}
			str[xorIndex] = (char) (str[xorIndex] ^ key);
		}
		return new String(str);
	}
}
