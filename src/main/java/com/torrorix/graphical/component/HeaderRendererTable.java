/*
 * A sortable table whose constructors mirror the parent's and each create one
 * DecoratedHeaderRenderer. setTableHeaderRenderer installs that single instance on every column
 * currently in the column model; columns added later keep their own renderer until it is called
 * again.
 */
package com.torrorix.graphical.component;

import com.jidesoft.grid.SortableTable;

import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class HeaderRendererTable extends SortableTable {
	
	/**
	 * One instance shared by every column header.
	 */
	private TableCellRenderer headerRenderer;
	
	public HeaderRendererTable() {
		headerRenderer = new DecoratedHeaderRenderer();
	}
	
	public HeaderRendererTable(TableModel sortableTableModel) {
		// The field is assigned only after super returns, so it is still null while the parent
		// constructor runs.
		super(sortableTableModel);
		headerRenderer = new DecoratedHeaderRenderer();
	}
	
	public HeaderRendererTable(TableModel sortableTableModel, TableColumnModel columnModel) {
		super(sortableTableModel, columnModel);
		headerRenderer = new DecoratedHeaderRenderer();
	}
	
	public HeaderRendererTable(TableModel sortableTableModel, TableColumnModel columnModel, ListSelectionModel listSelectionModel) {
		super(sortableTableModel, columnModel, listSelectionModel);
		headerRenderer = new DecoratedHeaderRenderer();
	}
	
	public HeaderRendererTable(int numRows, int numColumns) {
		super(numRows, numColumns);
		headerRenderer = new DecoratedHeaderRenderer();
	}
	
	public HeaderRendererTable(Vector rowData, Vector columnNames) {
		super(rowData, columnNames);
		headerRenderer = new DecoratedHeaderRenderer();
	}
	
	public HeaderRendererTable(Object rowData[][], Object columnNames[]) {
		super(rowData, columnNames);
		headerRenderer = new DecoratedHeaderRenderer();
	}
	
	protected void setTableHeaderRenderer() {
		// Uses view column indices for both count and lookup, so each visible column is covered
		// once.
		for (int i = 0; i < getColumnCount(); i++) {
			getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
		}
		
	}
	
	public void columnMarginChanged(ChangeEvent e) {
		// Same rule as EditorTable: an active edit is moved to cell (0, 0) before a resize is
		// handled.
		if (getEditingColumn() != -1 || getEditingRow() != -1)
			editCellAt(0, 0);
		super.columnMarginChanged(e);
	}
}
