/*
 * Hides the owning unlock-objects dialog and records 2 in its defaultMode field, where the confirm
 * path records 0 instead.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener implements ActionListener {

	final UnlockObjectsDialog owner;

	CancelActionListener(UnlockObjectsDialog dialog) {
		super();
		owner = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		owner.setVisible(false);
		owner.defaultMode = 2;
	}

}
