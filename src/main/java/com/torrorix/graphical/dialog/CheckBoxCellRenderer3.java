/*
 * Shows a boolean table cell as a new check box that is centred and transparent, with its tick
 * matching the cell value.
 */
package com.torrorix.graphical.dialog;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class CheckBoxCellRenderer3 extends DefaultTableCellRenderer {
	final GeneratePopDialog owner;

	CheckBoxCellRenderer3( final GeneratePopDialog owner) {
		super();
		this.owner = owner;
	}

	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		final JCheckBox component = new JCheckBox();
		// The cell value must be a Boolean. A null or any other type throws on this unboxing cast.
		component.setSelected((boolean)value);
		// 0 is SwingConstants.CENTER.
		component.setHorizontalAlignment(0);
		component.setOpaque(false);
		if (isSelected) {
			this.setForeground(table.getSelectionForeground());
			super.setBackground(table.getSelectionBackground());
			return component;
		}
		this.setForeground(table.getForeground());
		this.setBackground(table.getBackground());
		return component;
	}
}
