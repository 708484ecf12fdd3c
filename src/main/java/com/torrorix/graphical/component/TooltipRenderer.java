/*
 * Renders cells with the default renderer and copies each cell's shown text into its tooltip, so
 * text cut off by a narrow column can still be read by hovering.
 */
package com.torrorix.graphical.component;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class TooltipRenderer extends DefaultTableCellRenderer {
	final SingleSelectionTable owner;

	TooltipRenderer(SingleSelectionTable owner) {
		this.owner = owner;
	}

	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column) {

		// The cast holds because DefaultTableCellRenderer is a JLabel and returns itself.
		JLabel label =
			(JLabel) super.getTableCellRendererComponent(
				table,
				value,
				isSelected,
				hasFocus,
				row,
				column);
		label.setToolTipText(label.getText());
		return label;
	}

}
