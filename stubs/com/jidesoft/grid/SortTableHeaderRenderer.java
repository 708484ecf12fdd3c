// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import java.awt.BorderLayout;
import java.awt.Component;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/** Column header showing the column name (component 0) and, for a sorted column, its sort direction. */
public class SortTableHeaderRenderer implements TableCellRenderer {
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		JLabel label = new JLabel(value == null ? "" : value.toString(), SwingConstants.CENTER);
		JLabel arrow = new JLabel();
		arrow.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
		if (table != null && table.getModel() instanceof SortableTableModel) {
			SortableTableModel model = (SortableTableModel) table.getModel();
			int modelColumn = table.convertColumnIndexToModel(column);
			if (model.isColumnSorted(modelColumn)) {
				arrow.setText(model.isColumnAscending(modelColumn) ? "\u25B2" : "\u25BC");
			}
			label.setFont(table.getTableHeader().getFont());
		}
		panel.add(label, BorderLayout.CENTER);
		panel.add(arrow, BorderLayout.EAST);
		return panel;
	}
}
