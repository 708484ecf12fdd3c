/*
 * Date cell editor whose picker hides the time part; it changes only how the combo box is created.
 */
package com.torrorix.graphical.wsclient;

import com.jidesoft.combobox.DateComboBox;
import com.torrorix.graphical.tools.date.DateTimePicker;

final class NoTimeDateCellEditor extends DateCellEditor2 {
	final NoTimeCellEditorFactory factory;

	/*package*/NoTimeDateCellEditor(NoTimeCellEditorFactory editorFactory) {
		super();
		this.factory = editorFactory;
	}

	protected DateComboBox createDateComboBox() {
		// Runs from the superclass constructor, before factory is assigned. The cast holds because
		// the superclass creates a DateTimePicker.
		DateComboBox dateComboBox = super.createDateComboBox();
		((DateTimePicker) dateComboBox).setTimeDisplayed(false);
		return dateComboBox;
	}

}
