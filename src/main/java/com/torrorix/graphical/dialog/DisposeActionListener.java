/*
 * Disposes the object list dialog when its action fires, releasing the window rather than only
 * hiding it.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DisposeActionListener implements ActionListener {

	final ObjectListDialog owner;

	DisposeActionListener(ObjectListDialog dialog) {
		super();
		owner = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		owner.dispose();
	}

}
