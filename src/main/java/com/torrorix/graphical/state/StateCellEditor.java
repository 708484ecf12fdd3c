/*
 * Picks a table cell editor for each row from the datatype of the row's StateItem state, builds a
 * fresh date, number or text editor, and on commit turns that editor's text back into a Date,
 * Number or String. The two methods share three fields. getTableCellEditorComponent clears them
 * all and sets at most one, and getCellEditorValue reads whichever is set. So a value read only
 * matches the editor from the most recent get-component call.
 */
package com.torrorix.graphical.state;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.editor.DateLabelEditor;
import com.torrorix.graphical.component.editor.LimitedTextFieldEditor;
import com.torrorix.graphical.component.editor.TextFieldEditor;
import com.torrorix.graphical.state.model.StateItem;

import java.awt.Component;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.ListModel;
import javax.swing.table.TableCellEditor;

class StateCellEditor extends AbstractCellEditor implements TableCellEditor {
	
	/**
	 * Indexed by table row, so its order must match the table's rows.
	 */
	private ListModel model;
	
	private TextFieldEditor textField;
	
	private DateLabelEditor dateField;
	
	private LimitedTextFieldEditor numberField;
	
	public StateCellEditor(ListModel model) {
		super();
		this.model = model;
	}
	
	public Component getTableCellEditorComponent(
		JTable table,
		Object value,
		boolean isSelected,
		int row,
		int column) {
		// Clearing all three first keeps a field from the previous edit from being read as this
		// edit's value.
		textField = null;
		dateField = null;
		numberField = null;
		StateItem item = (StateItem) model.getElementAt(row);
		try {
			if (item.getState().getStateDatatype() != null) {
				// The datatype is compared against three fixed codes in turn; the first match
				// picks the editor.
				if (item.getState().getStateDatatype().equals("")) {
					dateField = new DateLabelEditor();
					// Formatting with the default DateFormat instance lets getCellEditorValue
					// parse the text back with the same format.
					dateField.setText((value == null) ? "" : DateFormat.getInstance().format((Date) value));
					return dateField;
				}
				if (item.getState().getStateDatatype().equals("")) {
					numberField = new LimitedTextFieldEditor();
					numberField.setText((value == null) ? "" : value.toString());
					return numberField;
				}
				if (item.getState().getStateDatatype().equals("")) {
					textField = new TextFieldEditor();
					textField.setText((value == null) ? "" : value.toString());
					return textField;
				}
			}
		} catch (SecurityAccessException se) {
		}
		// Reached for a null or unmatched datatype or a swallowed SecurityAccessException; no
		// field is set, so getCellEditorValue returns null.
		return new PopupTextField();
	}
	
	public Object getCellEditorValue() {
		try {
			if (dateField != null) {
				return DateFormat.getInstance().parse(dateField.getText());
			}
			if (numberField != null) {
				// NumberFormat.parse returns a Long when the text fits one and a Double otherwise,
				// for example "12" gives 12L and "1.5" gives 1.5 where the locale uses a dot.
				return NumberFormat.getInstance().parse(numberField.getText());
			}
			if (textField != null) {
				return textField.getText();
			}
			return null;
		} catch (ParseException pe) {
			// Text that cannot be parsed yields null instead of an error.
			return null;
		}
	}
}
