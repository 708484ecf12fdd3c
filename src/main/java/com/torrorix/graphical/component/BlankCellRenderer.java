/*
 * Renders a table cell as an empty box that still follows the table's selection colours but never
 * shows a focus border.
 */
package com.torrorix.graphical.component;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class BlankCellRenderer extends DefaultTableCellRenderer {
	final CheckBoxTable owner;

	BlankCellRenderer(CheckBoxTable owner) {
		this.owner = owner;
	}

	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column) {

		// Passing null as the value blanks the text, and passing false for focus keeps the focus
		// border off.
		return super.getTableCellRendererComponent(
			table,
			null,
			isSelected,
			false,
			row,
			column);
	}
}
