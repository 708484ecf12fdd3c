/*
 * A JTable whose constructors all delegate unchanged to JTable. The only added behaviour is that,
 * when a column margin changes while a cell is being edited, it first calls editCellAt(0, 0) and
 * then lets JTable handle the margin change.
 */
package com.torrorix.framework.table;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class EditStoppingTable extends JTable
{
	public EditStoppingTable()
	{
		super();
	}

	public EditStoppingTable(int numRows, int numColumns)
	{
		super(numRows, numColumns);
	}

	public EditStoppingTable(TableModel dm)
	{
		super(dm);
	}

	public EditStoppingTable(Object[][] rowData, Object[] columnNames)
	{
		super(rowData, columnNames);
	}

	public EditStoppingTable(Vector rowData, Vector columnNames)
	{
		super(rowData, columnNames);
	}

	public EditStoppingTable(TableModel dm, TableColumnModel cm)
	{
		super(dm, cm);
	}

	public EditStoppingTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm)
	{
		super(dm, cm, sm);
	}

	public void columnMarginChanged(ChangeEvent event)
	{
		// Either editing index being set counts as an active edit. JTable.editCellAt first asks
		// the current editor to stop, so the pending value is committed before the columns are
		// laid out again.
		if ((getEditingColumn() != -1) || (getEditingRow() != -1))
		{
			editCellAt(0, 0);
		}
		super.columnMarginChanged(event);
	}
}
