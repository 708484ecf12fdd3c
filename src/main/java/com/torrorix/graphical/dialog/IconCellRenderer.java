/*
 * Table renderer that shows an Integer cell as a centred icon with no text, looked up through the
 * owner dialog. Other values keep the default text rendering.
 */
package com.torrorix.graphical.dialog;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class IconCellRenderer extends DefaultTableCellRenderer {
	final GeneratePopDialog owner;

	IconCellRenderer(final GeneratePopDialog owner) {
		super();
		this.owner = owner;
	}

	public Component getTableCellRendererComponent(final JTable table, final Object o, final boolean b, final boolean b2, final int n, final int n2) {
		// The super call sets colours and text first. The Integer branch then overwrites text and
		// icon on this same label.
		super.getTableCellRendererComponent(table, o, b, b2, n, n2);
		if (o instanceof Integer) {
			final int intValue = (int)o;
			this.setHorizontalAlignment(0);
			this.setText("");
			this.setIcon(GeneratePopDialog.getIconOf(this.owner, intValue));
		}
		return this;
	}
}
