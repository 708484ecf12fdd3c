/*
 * Marks every row of the object list dialog's table model as selected when its action fires, the
 * counterpart of the rollback listener's deselect.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CommitActionListener implements ActionListener {

	final ObjectListDialog owner;

	CommitActionListener(ObjectListDialog dialog) {
		super();
		owner = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		owner.getTableModel().selectAll();
	}

}
