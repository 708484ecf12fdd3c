/*
 * Provides a table model with four reflective columns in which every cell is read-only. All four
 * columns share one column class, resolved by name the first time createColumns runs and then
 * cached. The column list is static and filled once, so every instance reuses the same column
 * objects. The public enabled flag is read by VersionTableModel.removeRows.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;
import com.torrorix.res.SnpResEditFrame;

import java.util.List;
import java.util.Vector;

public class ReadOnlyColumnsTableModel extends DwgTableModel {

	private final static List columns = new Vector();

	public final static String headerKey1 = SnpResEditFrame.a(decode(""));

	public final static String headerKey2 = SnpResEditFrame.a(decode(""));

	public final static String headerKey3 = SnpResEditFrame.a(decode(""));

	public final static String headerKey4 = SnpResEditFrame.a(decode(""));

	static Class columnClass;

	/**
	 * VersionTableModel.removeRows reads this flag to decide whether its first loop pass skips the
	 * index check; nothing in this class sets it.
	 */
	public static boolean enabled;

	//
	// Constructor
	//
	public ReadOnlyColumnsTableModel(List values, boolean initialValue, DwgObject object) {
		super(values, ReadOnlyColumnsTableModel.createColumns(), initialValue, decode(""));

	}

	//
	// Overrides
	// DwgTableModel
	//

	protected boolean isCellWritable(int row, int col) {
		// Every row and column is refused, whatever initialValue is passed to the superclass.
		return false;
	}

	//
	// Static
	//

	public static List createColumns() {
		// The columns are added in the order headerKey1, headerKey3, headerKey2, headerKey4, so
		// the second column shows headerKey3 and the third column shows headerKey2.
		if (columns.size() == 0) {
			// Only this first add can find columnClass null and load it; the three adds after it
			// reuse the cached value.
			columns.add(new ReflectiveColumn(headerKey1, decode(""), columnClass == null ? (columnClass = findClass(decode(""))) : columnClass));
			columns.add(new ReflectiveColumn(headerKey3, decode(""), columnClass == null ? (columnClass = findClass(decode(""))) : columnClass));
			columns.add(new ReflectiveColumn(headerKey2, decode(""), columnClass == null ? (columnClass = findClass(decode(""))) : columnClass));
			columns.add(new ReflectiveColumn(headerKey4, decode(""), columnClass == null ? (columnClass = findClass(decode(""))) : columnClass));
		}
		return columns;
	}

	//
	// Static
	//
	private static Class findClass(String className) {
		// Converts ClassNotFoundException into an unchecked error so that the lookup fits inside
		// the conditional expressions in createColumns.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Each character is XORed with a key chosen by its position mod 5; for example, index 5 gives
	 * 5 % 5 = 0 and key 67.
	 */
	private static String decode(String value) {
		char[] chars = value.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 67;
					break;
				case 1:
					key = 1;
					break;
				case 2:
					key = 90;
					break;
				case 3:
					key = 8;
					break;
				default:
					key = 107;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars);
	}

}
