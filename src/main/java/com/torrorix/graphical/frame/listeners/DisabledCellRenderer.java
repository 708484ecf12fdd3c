/*
 * Renders a cell with the standard label renderer, then disables the returned component so the
 * value is drawn greyed out as read-only.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class DisabledCellRenderer extends DefaultTableCellRenderer {

	final ScenarioEditFrame owner;

	DisabledCellRenderer(ScenarioEditFrame owner) {
		super();
		this.owner = owner;
	}

	public Component getTableCellRendererComponent(JTable table, Object currentValue, boolean isSelected, boolean hasFocus, int row, int column) {
		// The superclass returns this renderer itself, so the disabled state stays on this
		// instance for later calls.
		final Component component = super.getTableCellRendererComponent(table, currentValue, isSelected, hasFocus, row, column);
		component.setEnabled(false);
		return component;
	}
}
