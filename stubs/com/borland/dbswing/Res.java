// Stand-in for Borland dbswing (outside code no registry serves): only the members this project calls.
package com.borland.dbswing;

import com.borland.jb.util.StringArrayResourceBundle;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Message tables of the dbswing components (ResTable_<locale>), looked up by index. */
public class Res {
	static String get(int index, String fallback) {
		try {
			String text = ResourceBundle.getBundle("com.borland.dbswing.ResTable").getString(String.valueOf(index));
			return text == null || text.length() == 0 ? fallback : text;
		} catch (MissingResourceException e) {
			return fallback;
		}
	}

	public static class Table extends StringArrayResourceBundle {
		public Table() {
		}
	}
}
