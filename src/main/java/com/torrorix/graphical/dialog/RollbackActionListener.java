/*
 * Clears the selection of every row in the object list dialog's table model, undoing what the
 * commit listener's select-all sets.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RollbackActionListener implements ActionListener {

	final ObjectListDialog owner;

	RollbackActionListener(ObjectListDialog dialog) {
		super();
		owner = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		owner.getTableModel().deselectAll();
	}

}
