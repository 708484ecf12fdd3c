/*
 * Provides an editable table model over a list of values with two reflective columns: the first is
 * read-only and the second is writable. The constructor calls createColumns, which fills a static
 * list once, so every instance shares the same column objects. Column classes are resolved by name
 * on first use and cached in static fields, which both createColumns and getColumnClass read.
 * Header keys are looked up through SnpResEditFrame.a while the class initializes.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;
import com.torrorix.res.SnpResEditFrame;

import java.util.List;
import java.util.Vector;

public class ColumnSpecTableModel extends DwgTableModel {

	private final static List columns = new Vector();

	public final static String firstHeaderKey = SnpResEditFrame.a(decode(""));

	public final static String secondHeaderKey = SnpResEditFrame.a(decode(""));

	public final static String thirdHeaderKey = SnpResEditFrame.a(decode(""));

	/**
	 * Starts null and is set by whichever of createColumns or getColumnClass needs it first; later
	 * calls reuse the cached Class.
	 */
	static Class firstColumnClass;

	static Class otherColumnClass;

	//
	// Constructor
	//
	public ColumnSpecTableModel(List values, boolean initialValue) {
		super(values, createColumns(), initialValue, decode(""));
	}

	//
	// Static
	//
	public static List createColumns() {
		// The size check means only the first call adds the two columns, and every later call
		// returns the same list.
		if (columns.size() == 0) {
			columns.add(new ReflectiveColumn(firstHeaderKey, decode(""), firstColumnClass == null ? (firstColumnClass = findClass(decode(""))) : firstColumnClass));
			columns.add(new ReflectiveColumn(secondHeaderKey, decode(""), otherColumnClass == null ? (otherColumnClass = findClass(decode(""))) : otherColumnClass));
		}
		return columns;
	}

	//
	// Overrides
	// DwgTableModel
	//

	protected boolean isCellWritable(int row, int col) {
		// Column 0 is read-only, and every other index is writable, including any index beyond the
		// two defined columns.
		if (col == 0) {
			return false;
		} else {
			return true;
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnClass(int)
	 */
	public Class getColumnClass(int index) {
		// Index 0 maps to the first cached class, and any other index maps to the second, so the
		// answer matches the classes that createColumns gave the columns.
		if (index == 0) {
			return (firstColumnClass == null ? (firstColumnClass = findClass(decode(""))) : firstColumnClass);
		} else {
			return (otherColumnClass == null ? (otherColumnClass = findClass(decode(""))) : otherColumnClass
			);
		}
		
	}

	//
	// Static
	//
	private static Class findClass(String className) {
		// A checked ClassNotFoundException is turned into an unchecked error so that the call can
		// sit inside field initializers and conditional expressions.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Uses the same position-mod-5 XOR scheme with this class's own keys; for example, index 3 is
	 * XORed with 88.
	 */
	private static String decode(String value) {
		char[] chars = value.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 49;
					break;
				case 1:
					key = 125;
					break;
				case 2:
					key = 112;
					break;
				case 3:
					key = 88;
					break;
				default:
					key = 47;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars);
	}

}
