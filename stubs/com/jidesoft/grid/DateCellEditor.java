// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import com.jidesoft.combobox.DateComboBox;

import java.awt.Component;
import java.util.Calendar;
import java.util.Date;
import javax.swing.BorderFactory;
import javax.swing.JTable;

/** Edits a date with a DateComboBox. */
public class DateCellEditor extends ContextSensitiveCellEditor {
	private final DateComboBox dateComboBox = new DateComboBox();

	public DateCellEditor() {
		setType(Date.class);
		dateComboBox.setBorder(BorderFactory.createEmptyBorder());
	}

	public Object getCellEditorValue() {
		dateComboBox.setSelectedItem(dateComboBox.getEditor().getItem(), false);
		return dateComboBox.getDate();
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		dateComboBox.setConverterContext(getConverterContext());
		if (value instanceof Date) {
			dateComboBox.setDate((Date) value);
		} else if (value instanceof Calendar) {
			dateComboBox.setDate(((Calendar) value).getTime());
		} else {
			dateComboBox.setSelectedItem(value, false);
		}
		return dateComboBox;
	}
}
