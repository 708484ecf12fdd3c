/*
 * Hands each cell to a new check box renderer bound to the factory's owner dialog. If that throws,
 * as it does for a non-boolean value, the stack trace is printed and default text rendering is
 * used instead.
 */
package com.torrorix.graphical.dialog;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class SafeCellRenderer extends DefaultTableCellRenderer {
	final HierarchicalChildFactory owner;

	SafeCellRenderer( final HierarchicalChildFactory owner) {
		super();
		this.owner = owner;
	}

	public Component getTableCellRendererComponent(final JTable jTable, final Object o, final boolean b, final boolean b2, final int n, final int n2) {
		try {
			final CheckBoxCellRenderer3 checkBoxCellRenderer3 = new CheckBoxCellRenderer3(HierarchicalChildFactory.ownerOf(this.owner));
			return checkBoxCellRenderer3.getTableCellRendererComponent(jTable, o, b, b2, n, n2);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return super.getTableCellRendererComponent(jTable, o, b, b2, n, n2);
		}
	}
}
