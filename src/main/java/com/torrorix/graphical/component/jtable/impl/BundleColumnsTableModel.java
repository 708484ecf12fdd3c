/*
 * Builds a table model with a single identity column whose header text comes from a resource
 * bundle, and which refuses edits to every cell. The column list and the name list are static,
 * filled once while the class loads, and every instance hands those same two lists to the
 * ColumnTableModel constructor.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.graphical.component.jtable.ColumnTableModel;
import com.torrorix.graphical.component.jtable.IdentityColumn;

import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class BundleColumnsTableModel extends ColumnTableModel {

	/**
	 * Static initializers run in textual order, so the bundle is loaded before the static block
	 * reads it; if the bundle is missing, class loading fails.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));

	private final static List columns = new Vector();

	private final static List columnNames = new Vector();

	//
	// Static initializer
	//
	static {
		try {
			// The IdentityColumn constructor can throw the checked ClassNotFoundException, which a
			// static block cannot let escape, so it is rethrown as an unchecked error that fails
			// class initialization.
			columns.add(new IdentityColumn(bundle.getString(decode(""))));
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		columnNames.add(bundle.getString(decode("")));

	}

	//
	// Constructor
	//
	public BundleColumnsTableModel() {
		super(columnNames, columns, true);
	}

	//
	// Overrides
	// ColumnTableModel
	//

	protected boolean isCellWritable(int row, int col) {
		return false;
	}

	/**
	 * Each character is XORed with one of five fixed keys chosen by its position mod 5, for
	 * example index 7 gives 7 % 5 = 2 and key 22; XOR undoes itself, so a second pass restores the
	 * input.
	 */
	private static String decode(String value) {
		char[] chars = value.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 47;
					break;
				case 1:
					key = 72;
					break;
				case 2:
					key = 22;
					break;
				case 3:
					key = 74;
					break;
				default:
					key = 26;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars);
	}

}
