/*
 * Renders a table cell as a new centered JLabel holding the value's toString text, built fresh on
 * each call instead of reusing the renderer itself.
 */
package com.torrorix.graphical.explorer;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Displays a centered label representing an object.
 */
class LabelRenderer extends DefaultTableCellRenderer {

	final ExplorerTable owner;

	LabelRenderer(ExplorerTable owner) {
		super();
		this.owner = owner;
	}
	
    public java.awt.Component getTableCellRendererComponent(JTable table,
                                                               Object value,
                                                               boolean isSelected,
                                                               boolean hasFocus,
                                                               int row,
                                                               int column) {

		// The selection and focus arguments are ignored, so this label gets no selection colors or
		// focus border from the renderer.
		JLabel label = new JLabel();
		label.setText(value.toString());
		label.setHorizontalAlignment(JLabel.CENTER);
		return label;
	}
	
}
