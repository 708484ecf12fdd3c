/*
 * Builds a three-column table model in which only the first column can be edited. That first
 * column has a blank header and a fixed width of 15, and the other two columns take their headers
 * from a resource bundle. The column definitions are created once while the class initializes, are
 * held in a static fixed-size list, and are shared by every instance.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.graphical.component.jtable.ColumnTableModel;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;

import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

public class MarkedColumnsTableModel extends ColumnTableModel {

	/**
	 * This must stay above the header fields, because static fields initialize in order and both
	 * headers read from this bundle.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));

	public final static String separator = " ";

	public final static String secondColumnHeader = bundle.getString(decode(""));

	public final static String thirdColumnHeader = bundle.getString(decode(""));

	static Class firstColumnClass;

	static Class otherColumnClass;

	/**
	 * Arrays.asList returns a fixed-size list, so columns cannot be added later. The value
	 * returned by setWidthFixed(15) is what goes into the list. The third column reuses the class
	 * cached by the second column's expression.
	 */
	private final static List columnDefs3 = Arrays.asList(new Object[] {
		new ReflectiveColumn(" ", decode(""), firstColumnClass == null ? (firstColumnClass = findClass(decode(""))) : firstColumnClass
		).setWidthFixed(15), new ReflectiveColumn(secondColumnHeader, decode(""), otherColumnClass == null ? (otherColumnClass = findClass(decode(""))) : otherColumnClass
		), new ReflectiveColumn(thirdColumnHeader, decode(""), otherColumnClass == null ? (otherColumnClass = findClass(decode(""))) : otherColumnClass
		)
	}

	);

	//
	// Constructor
	//
	public MarkedColumnsTableModel(List elements, boolean readOnly) throws NoSuchMethodException {
		// Callers must handle NoSuchMethodException, which this constructor declares.
		super(elements, columnDefs3, readOnly);
	}

	//
	// Overrides
	// ColumnTableModel
	//

	protected boolean isCellWritable(int row, int col) {
		// Only column 0 is writable; the two bundle-labelled columns are always read-only.
		if (col == 0) {
			return true;
		} else {
			return false;
		}
	}

	//
	// Statics
	//
	private static String decode(String value) {
		// XORs each character with a key picked by its position mod 5; for example, index 5 gives
		// 5 % 5 = 0 and key 115, and applying it again restores the input.
		char[] chars = value.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 115;
					break;
				case 1:
					key = 117;
					break;
				case 2:
					key = 49;
					break;
				case 3:
					key = 64;
					break;
				default:
					key = 84;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars);
	}

	/**
	 * Wraps the checked lookup failure in NoClassDefFoundError so that it can be called while the
	 * static column list initializes.
	 */
	private static Class findClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
