// Stand-in for Borland DataExpress (outside code no registry serves): only the members this project calls.
package com.borland.jb.util;

import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

/** A resource bundle whose strings are kept in an array; the key of each string is its index. */
public class StringArrayResourceBundle extends ResourceBundle {
	protected String[] strings;

	protected Object handleGetObject(String key) {
		try {
			int index = Integer.parseInt(key);
			return strings != null && index >= 0 && index < strings.length ? strings[index] : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public Enumeration getKeys() {
		Vector keys = new Vector();
		for (int i = 0; strings != null && i < strings.length; i++) {
			keys.add(String.valueOf(i));
		}
		return Collections.enumeration(keys);
	}
}
