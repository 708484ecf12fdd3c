// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/** Edits a Boolean with a check box; a click ends the edit. */
public class BooleanCheckBoxCellEditor extends ContextSensitiveCellEditor {
	private final JCheckBox checkBox = new JCheckBox();

	public BooleanCheckBoxCellEditor() {
		setType(Boolean.class);
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		checkBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				stopCellEditing();
			}
		});
	}

	public Object getCellEditorValue() {
		return Boolean.valueOf(checkBox.isSelected());
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		checkBox.setSelected(Boolean.TRUE.equals(value) || "true".equalsIgnoreCase(String.valueOf(value)));
		checkBox.setBackground(table.getSelectionBackground());
		return checkBox;
	}
}
