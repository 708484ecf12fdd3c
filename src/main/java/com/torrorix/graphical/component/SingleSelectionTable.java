/*
 * A sortable table fixed to single selection whose cells are all drawn by TooltipRenderer.
 */
package com.torrorix.graphical.component;

import com.jidesoft.grid.SortableTable;

import javax.swing.table.TableCellRenderer;

public class SingleSelectionTable extends SortableTable {
	
	public SingleSelectionTable() {
		configureSelection();
	}
	
	private void configureSelection() {
		// 0 is ListSelectionModel.SINGLE_SELECTION.
		setSelectionMode(0);
	}
	
	public TableCellRenderer getCellRenderer(int row, int column) {
		// A new renderer is created on every call.
		return new TooltipRenderer(this);
	}
}
