/*
 * Draws a Boolean table cell as a centred, transparent check box that is built anew on every call
 * and ticked from the cell value, while the table's selection or normal colours are applied to
 * this renderer.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class CheckBoxCellRenderer extends DefaultTableCellRenderer {

	final ScenarioEditFrame owner;

	CheckBoxCellRenderer(ScenarioEditFrame owner) {
		super();
		this.owner = owner;
	}

	public Component getTableCellRendererComponent(JTable table, Object currentValue, boolean isSelected, boolean hasFocus, int row, int column) {
		final JCheckBox checkBox = new JCheckBox();
		// The cast and unboxing need a non-null Boolean; null or any other type throws here.
		final Boolean selected = (Boolean) currentValue;
		checkBox.setSelected(selected.booleanValue());
		checkBox.setHorizontalAlignment(0);
		checkBox.setOpaque(false);
		// With a row selected and verbose off, it returns with the selection colours set; with
		// verbose on it falls through, and the plain table colours below replace them.
		if (isSelected) {
			this.setForeground(table.getSelectionForeground());
			super.setBackground(table.getSelectionBackground());
			if (!AppConfig.verbose) {
				return checkBox;
			}
		}
		this.setForeground(table.getForeground());
		this.setBackground(table.getBackground());
		return checkBox;
	}
}
