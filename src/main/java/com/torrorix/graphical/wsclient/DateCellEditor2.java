/*
 * Edits table cells holding dates through a DateTimePicker combo box created by an overridable
 * factory method. Each edit session loads the cell value into the combo, applies the table's
 * colours and font, and registers the editor as an item listener. The first selection detaches the
 * listener and stops editing. The committed value is a Date or a Calendar, depending on the
 * constructor flag.
 */
package com.torrorix.graphical.wsclient;

import com.jidesoft.combobox.DateComboBox;
import com.jidesoft.grid.ContextSensitiveCellEditor;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.swing.JideSwingUtilities;
import com.torrorix.graphical.tools.date.DateTimePicker;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JTable;

/**
 * Table cell editor based on a date combo box. Editing stops as soon as an
 * item is selected.
 */
public class DateCellEditor2 extends ContextSensitiveCellEditor implements
		ItemListener {
	/**
	 * The editor context under which this editor is registered.
	 */
	public static final EditorContext editorContext = new EditorContext(decode(""));

	private DateComboBox dateComboBox;
	private boolean returnDate;
	private boolean timeDisplayed = false;

	public DateCellEditor2() {
		this(false);
	}

	public DateCellEditor2(boolean returnDate) {
		// createDateComboBox also assigns the field itself. It is called during construction, so
		// an override runs before any subclass fields are set.
		this.dateComboBox = createDateComboBox();
		this.dateComboBox.setBorder(BorderFactory.createEmptyBorder());
		this.returnDate = returnDate;
	}

	protected DateComboBox createDateComboBox() {
		this.dateComboBox = new DateTimePicker();
		return this.dateComboBox;
	}

	public Object getCellEditorValue() {
		// Pushes the editor's typed text back into the selection first, so text not yet confirmed
		// by a selection is what gets returned.
		this.dateComboBox.setSelectedItem(this.dateComboBox.getEditor().getItem());
		if (this.returnDate) {
			return this.dateComboBox.getDate();
		}
		return this.dateComboBox.getCalendar();
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
			int row, int col) {
		if (table != null) {
			JideSwingUtilities.installColorsAndFont(this.dateComboBox, table.getBackground(),
					table.getForeground(), table.getFont());
		}
		this.dateComboBox.setConverterContext(getConverterContext());
		if (value instanceof Date) {
			Calendar instance = Calendar.getInstance();
			instance.setTime((Date) value);
			// Date values are wrapped in a Calendar before selection; with
			// RequestWsPane.countingEnabled set, the raw Date then replaces it. Any other value,
			// null included, goes to the combo unchanged.
			this.dateComboBox.setSelectedItem(instance, false);
			if (RequestWsPane.countingEnabled) {
				this.dateComboBox.setSelectedItem(value, false);
			}
		} else {
			this.dateComboBox.setSelectedItem(value, false);
		}
		// Registered again on every edit; itemStateChanged removes it on the first selection.
		this.dateComboBox.addItemListener(this);
		return this.dateComboBox;
	}

	public boolean stopCellEditing() {
		this.dateComboBox.setPopupVisible(false);
		return super.stopCellEditing();
	}

	public void itemStateChanged(ItemEvent e) {
		// 1 is ItemEvent.SELECTED, so deselection events are ignored. The listener comes off first
		// so later selections do not stop an editing session that has already ended.
		if (e.getStateChange() == 1) {
			this.dateComboBox.removeItemListener(this);
			stopCellEditing();
		}
	}

	/**
	 *  Getter for property timeDisplayed.
	 *
	 *  @return Value of property timeDisplayed.
	 */
	public boolean getTimeDisplayed() {
		return this.timeDisplayed;
	}

	/**
	 *  Setter for property timeDisplayed.
	 *
	 *  @param timeDisplayed New value of property timeDisplayed.
	 */
	public void setTimeDisplayed(boolean timeDisplayed) {
		// Only this setter pushes the flag to the combo; the field's initial false value is never
		// applied to it.
		this.timeDisplayed = timeDisplayed;
		if (this.dateComboBox != null) {
			this.dateComboBox.setTimeDisplayed(this.timeDisplayed);
		}
	}

	/**
	 * Same position-keyed XOR transform as the other decode helpers, with its own five values.
	 */
	private static String decode(String str) {
		char[] charArray = str.toCharArray();
		int length = charArray.length;
		for (int i = 0; i < length; i++) {
			charArray[i] = (char) (charArray[i] ^ (i % 5 == 0 ? 8
					: i % 5 == 1 ? 72 : i % 5 == 2 ? 65 : i % 5 == 3 ? 91 : 87));
		}
		return new String(charArray);
	}
}
