/*
 * Adapts a Swing ListModel to a table: each list element is one row, and subclasses supply the
 * column classes and names plus per-cell reading, editability and writing through the protected
 * hooks. An optional leading row-number column sits in front of the data columns, so public column
 * indexes are one higher while it is on and are shifted back before they reach the hooks. Column
 * arrays are cached by rebuildColumns, which runs in the constructor and whenever row numbering is
 * toggled.
 */
package com.torrorix.framework.table;

import javax.swing.ListModel;
import javax.swing.table.AbstractTableModel;

public abstract class ListTableModel extends AbstractTableModel
{

	/**
	 * Cached column classes, including the row-number column when it is on; null until
	 * rebuildColumns runs.
	 */
	private Class[] columnClasses;

	private String[] columnNames;

	private ListModel listModel;

	/**
	 * On by default, so the first column shows 1-based row numbers.
	 */
	private boolean rowNumbered = true;

	/**
	 * Class of the row-number column, loaded by name once and shared by all instances.
	 */
	static Class rowNumberClass;

	public static boolean flag;

	public ListTableModel(ListModel listModel)
	{
		super();
		this.listModel = listModel;
		// The bridge is registered before the columns are built, and nothing here removes it, so
		// the list keeps a reference to this model.
		this.listModel.addListDataListener(new ListDataBridge(this));
		// Because this runs inside the constructor, an override of rebuildColumns executes before
		// the subclass's own fields are assigned.
		rebuildColumns();
	}

	public void setRowNumbered(boolean rowNumbered)
	{
		// Rebuilds only on an actual change, since a rebuild recomputes every column class and
		// name.
		if (this.rowNumbered != rowNumbered)
		{
			this.rowNumbered = rowNumbered;
			rebuildColumns();
		}
	}

	public boolean isRowNumbered()
	{
		return this.rowNumbered;
	}

	/**
	 * Example: with computed names {Name, Age} and numbering on, the stored names are {" ", Name,
	 * Age} and the classes shift in the same way; with numbering off, the computed arrays are
	 * stored as given.
	 */
	protected void rebuildColumns()
	{
		Class[] cls = computeColumnClasses();
		String[] names = computeColumnNames();
		if (rowNumbered)
		{
			columnClasses = new Class[cls.length + 1];
			Class c = rowNumberClass;
			try
			{
				if (c == null)
				{
					c = Class.forName(decodeString(""));
					rowNumberClass = c;
				}
			}
			catch (ClassNotFoundException ex)
			{
				throw new NoClassDefFoundError(ex.getMessage());
			}
			columnClasses[0] = c;
			System.arraycopy(cls, 0, columnClasses, 1, cls.length);
			columnNames = new String[names.length + 1];
			columnNames[0] = " ";
			System.arraycopy(names, 0, columnNames, 1, names.length);
		}
		else
		{
			columnClasses = cls;
			columnNames = names;
		}
	}

	public int getRowCount()
	{
		return listModel.getSize();
	}

	public int getColumnCount()
	{
		return columnNames.length;
	}

	/**
	 * Number of columns the subclass provides, that is, without the row-number column.
	 */
	public int getDataColumnCount()
	{
		return rowNumbered ? columnNames.length - 1 : getColumnCount();
	}

	public Class getColumnClass(int columnIndex)
	{
		return columnClasses[columnIndex];
	}

	public String getColumnName(int columnIndex)
	{
		return columnNames[columnIndex];
	}

	/**
	 * Returns the cached array itself, so a caller that changes it also changes the model's
	 * headers.
	 */
	public String[] getColumnNames()
	{
		return columnNames;
	}

	public String[] getDataColumnNames()
	{
		String[] ret = getColumnNames();
		if (!isRowNumbered())
		{
			return ret;
		}
		else
		{
			String[] ret2 = new String[ret.length - 1];
			System.arraycopy(ret, 1, ret2, 0, ret.length - 1);
			return ret2;
		}
	}

	/**
	 * With numbering on, column 0 is answered here without touching the list, so row 0 shows 1.
	 * Other columns are shifted down by one before getCellValue, so subclasses always receive
	 * data-column indexes.
	 */
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		int i = columnIndex;
		if (isRowNumbered())
		{
			if (columnIndex == 0)
			{
				return new Integer(rowIndex + 1);
			}
			i = columnIndex - 1;
		}
		Object rowValue = listModel.getElementAt(rowIndex);
		return getCellValue(rowValue, i);
	}

	protected abstract Object getCellValue(Object rowValue, int columnIndex);

	/**
	 * The row-number column is never editable. The default hook refuses every data cell, so a
	 * subclass has to override isDataCellEditable to allow edits.
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		int i = columnIndex;
		if (this.isRowNumbered())
		{
			if (columnIndex == 0)
			{
				return false;
			}
			i = columnIndex - 1;
		}
		return isDataCellEditable(listModel.getElementAt(rowIndex), i);
	}

	protected boolean isDataCellEditable(Object rowValue, int columnIndex)
	{
		return false;
	}

	/**
	 * Translates the column index as getValueAt does; the row-number column is kept out of this
	 * path only by isCellEditable returning false for it.
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		int i = columnIndex;
		if (this.isRowNumbered())
		{
			i = columnIndex - 1;
		}
		setCellValue(aValue, listModel.getElementAt(rowIndex), i);
	}

	/**
	 * Ignores writes by default; subclasses that allow editing override this.
	 */
	protected void setCellValue(Object value, Object rowValue, int columnIndex)
	{
	}

	protected Class[] getColumnClasses()
	{
		return columnClasses;
	}

	protected String[] getRawColumnNames()
	{
		return columnNames;
	}

	protected abstract Class[] computeColumnClasses();

	protected abstract String[] computeColumnNames();

	/**
	 * Returns the raw list element for a row, with no column translation.
	 */
	public Object getElement(int rowIndex)
	{
		return listModel.getElementAt(rowIndex);
	}

	/** Decodes an XOR-obfuscated string. */
	private static String decodeString(String string)
	{
		char[] result = string.toCharArray();
		int len = result.length;
		int i = 0;
		while (i < len)
		{
			char c = result[i];
			int delta = 0;
			switch (i % 5)
			{
			case 0:
				delta = 87;
				break;
			case 1:
				delta = 11;
				break;
			case 2:
				delta = 57;
				break;
			case 3:
				delta = 114;
				break;
			default:
				delta = 70;
				break;
			}
			result[i] = (char) (c ^ delta);
			++i;
		}
		return new String(result);
	}

}
