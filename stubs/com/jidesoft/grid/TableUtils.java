// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import java.util.List;

/** Keeps the sorting of a SortableTable as text ("column:A|D;column:A|D..."), to save and restore it. */
public class TableUtils {
	public static String getSortableTablePreference(SortableTable table) {
		if (!(table.getModel() instanceof SortableTableModel)) {
			return "";
		}
		List items = ((SortableTableModel) table.getModel()).getSortingColumns();
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < items.size(); i++) {
			int[] item = (int[]) items.get(i);
			text.append(i == 0 ? "" : ";").append(item[0]).append(':').append(item[1] == 1 ? 'A' : 'D');
		}
		return text.toString();
	}

	public static void setSortableTablePreference(SortableTable table, String preference) {
		if (!(table.getModel() instanceof SortableTableModel)) {
			return;
		}
		SortableTableModel model = (SortableTableModel) table.getModel();
		model.unsort();
		if (preference == null || preference.trim().length() == 0) {
			return;
		}
		String[] items = preference.trim().split(";");
		for (int i = 0; i < items.length; i++) {
			int colon = items[i].indexOf(':');
			try {
				int column = Integer.parseInt(colon < 0 ? items[i].trim() : items[i].substring(0, colon).trim());
				boolean ascending = colon < 0 || !items[i].substring(colon + 1).trim().equalsIgnoreCase("D");
				if (column >= 0 && column < model.getColumnCount()) {
					model.addSortColumn(column, ascending);
				}
			} catch (NumberFormatException e) {
				// an item that is not a column number is left out
			}
		}
		if (table.getTableHeader() != null) {
			table.getTableHeader().repaint();
		}
	}
}
