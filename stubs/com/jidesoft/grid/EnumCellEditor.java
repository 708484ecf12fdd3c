// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import com.jidesoft.converter.EnumConverter;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;

/** Chooses one of the values of an EnumConverter, shown by their labels. */
public class EnumCellEditor extends ContextSensitiveCellEditor {
	private final EnumConverter converter;
	private final JComboBox comboBox;

	public EnumCellEditor(EnumConverter converter) {
		this.converter = converter;
		setType(converter.getType());
		comboBox = new JComboBox(converter.getObjects());
		comboBox.setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				return super.getListCellRendererComponent(list, EnumCellEditor.this.converter.toString(value, EnumCellEditor.this.converter.getContext()), index, isSelected, cellHasFocus);
			}
		});
		comboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (comboBox.isShowing()) {
					stopCellEditing();
				}
			}
		});
	}

	public Object getCellEditorValue() {
		return comboBox.getSelectedItem();
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		comboBox.setSelectedItem(value);
		return comboBox;
	}
}
