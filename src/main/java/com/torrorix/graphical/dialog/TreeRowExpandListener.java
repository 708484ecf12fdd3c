/*
 * Expands a hierarchical table row when it is selected through any column but the first.
 */
package com.torrorix.graphical.dialog;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class TreeRowExpandListener implements ListSelectionListener {

	final ObjectListDialog owner;

	TreeRowExpandListener(ObjectListDialog dialog) {
		super();
		owner = dialog;
	}

	/**
	 * For example, selecting row 3 in column 2 expands row 3, while -1 means no row is selected
	 * and column 0 leaves the row as it is.
	 */
	public void valueChanged(ListSelectionEvent anEvent) {
		final int selRow =
			ObjectListDialog.getHierarchicalTable(owner).getSelectedRow();
		if ((selRow != -1)
			&& ObjectListDialog.getHierarchicalTable(owner).getSelectedColumn()
				!= 0) {
			ObjectListDialog.getHierarchicalTable(owner).expandRow(selRow);
		}
	}

}
