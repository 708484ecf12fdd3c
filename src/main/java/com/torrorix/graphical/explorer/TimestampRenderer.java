/*
 * Shows a Timestamp cell as a date in the default locale's date format and puts the full date and
 * time in its tooltip, reusing the default renderer for colors and border.
 */
package com.torrorix.graphical.explorer;

import java.sql.Timestamp;
import java.text.DateFormat;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Formats a timestamp as a date, with the full date and time as tooltip.
 */
class TimestampRenderer extends DefaultTableCellRenderer {

	final ExplorerTable owner;

	TimestampRenderer(ExplorerTable owner) {
		super();
		this.owner = owner;
	}
	
    public java.awt.Component getTableCellRendererComponent(JTable table,
                                                               Object value,
                                                               boolean isSelected,
                                                               boolean hasFocus,
                                                               int row,
                                                               int column) {
		// A null value goes to the default renderer unchanged, so nothing tries to format null.
		if (value == null)
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		else {
			JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// Any non-null value must be a Timestamp; otherwise the cast throws
			// ClassCastException.
			label.setText(DateFormat.getDateInstance().format((Timestamp) value));
			label.setToolTipText(DateFormat.getDateTimeInstance().format((Timestamp) value));
			return label;
		}
	}
	
}
