/*
 * Wraps a ten-row, one-column model in SortedFilteredTableModel with a filter that hides rows
 * reading "-". It then changes one shown row and the hidden row in a single update event, after
 * which the view must show all ten rows, each once and in model order.
 */
package com.torrorix.tools.model.wrapper;

import static org.junit.Assert.assertEquals;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import org.junit.Test;

/**
 * The filtered view of a table as TableController.setFilter sets it up: a filter and no sorter.
 */
public class SortedFilteredTableModelTest {

	@Test
	public void updateOfAShownRowAndAHiddenRowThatNowPassesShowsEachOnce() {
		final String[] names = { "a", "b", "c", "-", "e", "f", "g", "h", "i", "j" };
		AbstractTableModel model = new AbstractTableModel() {
			public int getRowCount() {
				return names.length;
			}
			public int getColumnCount() {
				return 1;
			}
			public Object getValueAt(int row, int column) {
				return names[row];
			}
		};
		SortedFilteredTableModel view = new SortedFilteredTableModel(model);
		// This filter never notifies its listeners, so the view learns of the change only from the
		// model's table event.
		view.setFilter(new RowFilter2() {
			public boolean include(TableModel tableModel, int rowIndex) {
				return !"-".equals(tableModel.getValueAt(rowIndex, 0));
			}
			public void addListener(RowFilterListener listener) {
			}
			public void removeListener(RowFilterListener listener) {
			}
		});
		// Row 3 is the only "-", so nine of the ten rows pass.
		assertEquals(9, view.getRowCount());
		// row 2 (shown) and row 3 (hidden until now) change in one event
		names[2] = "C";
		names[3] = "d";
		model.fireTableRowsUpdated(2, 3);
		// Ten rows, together with the per-row check, show that row 2 was not added twice and that
		// row 3 was inserted in its place.
		assertEquals(10, view.getRowCount());
		for (int row = 0; row < names.length; row++)
			assertEquals(names[row], view.getValueAt(row, 0));
	}
}
