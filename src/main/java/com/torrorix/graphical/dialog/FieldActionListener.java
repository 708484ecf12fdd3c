/*
 * Serves as the action, focus and key listener of the file import dialog: clicks on its OK, cancel
 * and browse buttons go to the matching static handlers, while focus loss and key releases on the
 * path field are forwarded with their events to the path field handlers.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class FieldActionListener implements ActionListener, FocusListener, KeyListener {

	final FileImportDialog owner;

	FieldActionListener(FileImportDialog dialog) {
		super();
		owner = dialog;
	}

	public void actionPerformed(ActionEvent anEvent) {
		if (anEvent.getSource() == FileImportDialog.getOkButton(owner)) {
			FileImportDialog.okActionPerformed(owner, anEvent);
		}
		if (anEvent.getSource() == FileImportDialog.getCancelButton(owner)) {
			FileImportDialog.cancelActionPerformed(owner, anEvent);
		}
		if (anEvent.getSource() == FileImportDialog.getBrowseButton(owner)) {
			FileImportDialog.onBrowseAction(owner);
		}
	}

	/**
	 * Focus gain, key press and key typed events are received but ignored.
	 */
	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
		if (e.getSource() == owner.getPathField()) {
			FileImportDialog.focusLostHandler(owner, e);
		}
	}

	public void keyPressed(KeyEvent e) {
	}

	/**
	 * Only the release of a key on the path field is forwarded, even though the handler it reaches
	 * is named for key presses.
	 */
	public void keyReleased(KeyEvent e) {
		if (e.getSource() == owner.getPathField()) {
			FileImportDialog.keyPressedHandler(owner, e);
		}

	}

	public void keyTyped(KeyEvent e) {
	}

}
