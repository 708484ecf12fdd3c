/*
 * Table model with one row per SnpTable from the model's getLinkModelAllTables() instance list,
 * shown through four reflectively bound columns that are defined once for the whole class. Column
 * 0 holds a Boolean. Checking it first fills columns 2 and 3 from SnpTable.getDefaultWsName and
 * getDefaultWsEntityName when the row's getWsName or getWsEntityName is null, and then stores the
 * check itself. Column 1 is writable only while column 0 is true. Column labels and bound names
 * come from the decode helper and a resource lookup.
 */
package com.torrorix.graphical.contextlist;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.graphical.component.jtable.ColumnDescriptor;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

public class ContextTableModel extends DwgTableModel {
	/**
	 * Resolved once at class load through SnpResEditFrame.a, so every instance shares the same
	 * column labels.
	 */
	private static final String headerTitle = SnpResEditFrame.a(decode(""));
	private static final String headerSelect = SnpResEditFrame.a(decode(""));
	private static final String headerName = SnpResEditFrame.a(decode(""));
	private static final String headerCode = SnpResEditFrame.a(decode(""));
	/**
	 * Built once by the static block and handed to every instance; the add order fixes the column
	 * indices 0 to 3 that setValueAt and isCellWritable test.
	 */
	private static List columns = new Vector();
	static Class checkClass;
	static Class textClass;
	static {
		// The column class is looked up on first use and cached in checkClass; the fixed 40-pixel
		// width suits a narrow check column.
		final ColumnDescriptor cdp = new ReflectiveColumn(
										headerTitle,
										decode(""),
										(checkClass != null)
											? checkClass
											: (checkClass =
												loadClass(
													decode("")))
									);
		cdp.setPreferredWidthFixed(40);
		columns.add(cdp);
		// textClass is loaded here on first use, and the two columns after this one reuse the
		// cached value instead of loading it again.
		final ColumnDescriptor cdd =
			new ReflectiveColumn(
				headerSelect,
				decode(""),
				(textClass != null)
					? textClass
					: (textClass =
						loadClass(
							decode(""))),
				true);
		cdd.setPreferredWidthFixed(300);
		columns.add(cdd);
		final ColumnDescriptor cdrs =
			new ReflectiveColumn(
				headerName,
				decode(""),
				(textClass != null)
					? textClass
					: (textClass =
						loadClass(
							decode(""))));
		cdrs.setPreferredWidthFixed(300);
		columns.add(cdrs);
		final ColumnDescriptor cdncc =
			new ReflectiveColumn(
				headerCode,
				decode(""),
				(textClass != null)
					? textClass
					: (textClass =
						loadClass(
							decode(""))));
		cdncc.setPreferredWidthFixed(300);
		columns.add(cdncc);
	}
	/**
	 * Turns the checked ClassNotFoundException into an Error so the static initializer can call
	 * it; a missing class then makes initialization of this class fail.
	 */
	private static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	public void setValueAt(final Object aValue,
						   final int row,
						   final int column) {
		if (column == 0) { // SELECT
			// For column 0, aValue must be a non-null Boolean, or the cast or unboxing throws;
			// unchecking runs no extra logic.
			if (((Boolean) aValue).booleanValue()) {
				final SnpTable table = (SnpTable) getRows().get(row);
				try {
					final String tableName = table.getTableName();
					// These defaults are written before super.setValueAt stores the check; the
					// nested calls use columns 2 and 3, so they skip this branch.
					if (table.getWsName() == null)
						setValueAt(SnpTable.getDefaultWsName(tableName), row, 2);
					if (table.getWsEntityName() == null)
						setValueAt(
							SnpTable.getDefaultWsEntityName(tableName),
							row,
							3);
				} catch (SecurityAccessException e) {
					// The checked SecurityAccessException cannot pass through setValueAt's
					// signature, so it is wrapped in an unchecked SnpsRuntimeException.
					throw new SnpsRuntimeException(e);
				}
			}
		}
		super.setValueAt(aValue, row, column);
	}
	public ContextTableModel(final SnpModel model, boolean allowMultiple)
			throws SecurityAccessException,
				SnpsInexistantObjectException,
				SQLException,
				Exception {
		// Rows are the link model's table instances; the shared static column list and
		// allowMultiple go to DwgTableModel.
		super(
			model.getLinkModelAllTables().getInstanceLst(),
			columns,
			allowMultiple,
			decode(""));
	}
	protected boolean isCellWritable(int rowIndex, int columnIndex) {
		if (columnIndex == 1) {
			// Example: if row 4 has false in column 0, then isCellWritable(4, 1) returns false,
			// while columns 0, 2 and 3 are always writable.
			if (getValueAt(rowIndex, 0).equals(Boolean.TRUE))
				return true;
			return false;
		}
		return true;
	}
	/**
	 * XORs each character with a key picked by its index modulo 5 from a fixed cycle; applying it
	 * twice gives back the input.
	 */
	private static String decode(String s) {
		char[] s1 = s.toCharArray();
		for (int y = 0, l1 = s1.length; y < l1; y++) {
			int key;
			switch (y % 5) {
				case 0:
					key = 76;
					break;
				case 1:
					key = 3;
					break;
				case 2:
					key = 78;
					break;
				case 3:
					key = 5;
					break;
				default:
					key = 85;
					break;
			}
			s1[y] ^= key;
		}
		return new String(s1);
	}
}
