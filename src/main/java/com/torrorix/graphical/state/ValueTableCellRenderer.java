/*
 * Formats and aligns a value cell by its runtime type. Strings are left-aligned as given, dates
 * are left-aligned and formatted with the default DateFormat, and numbers are right-aligned and
 * formatted with the default NumberFormat. The renderer component is reused, and other types keep
 * the alignment left by the previous cell.
 */
package com.torrorix.graphical.state;

import java.awt.Component;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class ValueTableCellRenderer extends DefaultTableCellRenderer {
	
	public ValueTableCellRenderer() {
		super();
	}
	
	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column) {
		// Read once; when clear, the String and Date branches return at once and the later checks
		// are skipped.
		boolean flipFlag = StateTreeFactory.flipFlag;
		JLabel label =
			(JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (value instanceof java.lang.String) {
			setHorizontalAlignment(LEFT);
			if (!flipFlag) {
				return label;
			}
		}
		if (value instanceof Date) {
			setHorizontalAlignment(LEFT);
			setText(DateFormat.getInstance().format(value));
			if (!flipFlag) {
				return label;
			}
		}
		if (value instanceof java.lang.Number) {
			setHorizontalAlignment(RIGHT);
			// The default NumberFormat adds grouping, so 1234.5 shows as "1,234.5" in a locale
			// that uses commas and dots.
			setText(NumberFormat.getInstance().format(value));
		}
		return label;
	}
}
