/*
 * Serves as the action, focus and key listener of the second file import dialog: clicks on its OK,
 * cancel and browse buttons go to their handlers, and focus loss and key releases on the path
 * field go to their own handlers, each given the event.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class ExpressionFieldListener implements ActionListener, FocusListener, KeyListener {

	final FileImportDialog2 owner;

	ExpressionFieldListener(FileImportDialog2 dialog) {
		super();
		owner = dialog;
	}

	public void actionPerformed(ActionEvent anEvent) {
		if (anEvent.getSource() == FileImportDialog2.getOkButton(owner)) {
			FileImportDialog2.handleConfirm(owner, anEvent);
		}
		if (anEvent.getSource() == FileImportDialog2.getCancelButton(owner)) {
			FileImportDialog2.handleCancel(owner, anEvent);
		}
		if (anEvent.getSource() == FileImportDialog2.getBrowseButton(owner)) {
			FileImportDialog2.handleBrowse(owner);
		}
	}

	/**
	 * Focus gain, key press and key typed events are accepted but need no action here.
	 */
	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
		if (e.getSource() == owner.getPathField()) {
			FileImportDialog2.handleFocus(owner, e);
		}
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
		if (e.getSource() == owner.getPathField()) {
			FileImportDialog2.handleKey(owner, e);
		}
	}

	public void keyTyped(KeyEvent e) {
	}

}
