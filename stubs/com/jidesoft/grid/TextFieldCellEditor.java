// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import com.jidesoft.converter.ObjectConverterManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.JTextField;

/** Edits a value of the given type as text, converted with ObjectConverterManager. */
public class TextFieldCellEditor extends ContextSensitiveCellEditor {
	private final JTextField textField = new JTextField();

	public TextFieldCellEditor(Class type) {
		setType(type);
		textField.setBorder(BorderFactory.createEmptyBorder());
		textField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				stopCellEditing();
			}
		});
	}

	public Object getCellEditorValue() {
		String text = textField.getText();
		if (getType() == null || getType() == String.class || getType() == Object.class) {
			return text;
		}
		return ObjectConverterManager.fromString(text, getType(), getConverterContext());
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		String text = value == null ? "" : getType() == null || value instanceof String ? value.toString() : ObjectConverterManager.toString(value, getType(), getConverterContext());
		textField.setText(text);
		textField.setFont(table.getFont());
		return textField;
	}
}
