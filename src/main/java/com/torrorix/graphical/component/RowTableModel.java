/*
 * Two-column table model over a list of ValueHolder rows: column 0 shows each holder's flag as a
 * Boolean and column 1 shows its value. Items that are not already holders are wrapped with new
 * ValueHolder(false, item), while existing holders are kept as the same objects. The flag can be
 * changed from the table only in rows whose flagSet is false.
 */
package com.torrorix.graphical.component;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

class RowTableModel extends AbstractTableModel {
	Vector rows;

	RowTableModel(Vector vector) {
		// The elements are copied into a new Vector, so later adds to or removals from the
		// caller's vector are not seen here.
		rows = new Vector(vector.size());
		for (int i = 0; i < vector.size(); i++) {
			rows.addElement(toRow(vector.elementAt(i)));
		}
	}

	RowTableModel(Object[] rs) {
		rows = new Vector(rs.length);
		for (int i = 0; i < rs.length; i++) {
			rows.addElement(toRow(rs[i]));
		}
	}
	private ValueHolder toRow(Object o) {
		if (o instanceof ValueHolder)
			return (ValueHolder) o;
		else
			return new ValueHolder(false, o);
	}
	public int getRowCount() {
		return rows.size();
	}
	public int getColumnCount() {
		return 2;
	}
	public String getColumnName(int column) {
		return null;
	}
	public Object getValueAt(int row, int column) {
		ValueHolder mapping = (ValueHolder) rows.elementAt(row);
		switch (column) {
			case 0 :
				return new Boolean(mapping.flag);
			case 1 :
				return mapping.value;
			default :
				// Any column other than 0 or 1 throws InternalError, and getColumnClass does the
				// same.
				throw new InternalError();
		}
	}

	static Class boolClass, stringClass;
	public Class getColumnClass(int column) {
		switch (column) {
			case 0 :
				// Each class is looked up by name once and cached in a static field shared by all
				// instances; a failed lookup is rethrown as NoClassDefFoundError.
				if (boolClass == null) {
					try {
						boolClass = Class.forName(decode(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				return boolClass;
			case 1 :
				if (stringClass == null) {
					try {
						stringClass =
							Class.forName(decode(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				return stringClass;
			default :
				throw new InternalError();
		}
	}

	public boolean isCellEditable(int row, int column) {
		ValueHolder mapping = (ValueHolder) rows.elementAt(row);
		// Only the flag column of a row without flagSet can be edited; the value column never can.
		if (column == 0 && !mapping.flagSet)
			return true;
		else
			return false;
	}
	public void setValueAt(Object aValue, int row, int column) {
		if (column == 0) {
			ValueHolder mapping = (ValueHolder) rows.elementAt(row);
			if (!mapping.flagSet) {
				// Any value other than Boolean.TRUE clears the flag, and aValue must not be null.
				// Rows with flagSet on ignore the write and fire no event.
				mapping.flag = aValue.equals(Boolean.TRUE);
				fireTableRowsUpdated(row, row);
			}
		}
	}
	private static String decode(String s) {
		char[] c = s.toCharArray();
		for (int i = 0, length = c.length; i < length; i++) {
			int key;
			switch (i % 5) {
				case 0 :
					key = 12;
					break;
				case 1 :
					key = 62;
					break;
				case 2 :
					key = 102;
					break;
				case 3 :
					key = 119;
					break;
				default :
					key = 77;
			}
			c[i] = (char) (c[i] ^ key);
		}
		return new String(c);
	}
}
