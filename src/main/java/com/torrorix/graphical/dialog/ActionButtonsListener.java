/*
 * Routes action events from the connection mode dialog's browse, cancel, OK, text-radio and
 * file-radio controls to the matching handler on that dialog.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionButtonsListener implements ActionListener {

	final ConnectionModeDialog owner;

	ActionButtonsListener(ConnectionModeDialog dialog) {
		super();
		owner = dialog;
	}

	/**
	 * Each source is compared by identity in a separate if, so an event from any other component
	 * does nothing.
	 */
	public void actionPerformed(ActionEvent anEvent) {
		if (anEvent.getSource() == owner.getBrowseButton()) {
			owner.onBrowseFile(anEvent);
		}
		if (anEvent.getSource() == owner.getCancelButton()) {
			owner.onCancel(anEvent);
		}
		if (anEvent.getSource() == owner.getOkButton()) {
			owner.onRunConnect(anEvent);
		}
		if (anEvent.getSource() == owner.getTextRadio()) {
			owner.onSelectText(anEvent);
		}
		if (anEvent.getSource() == owner.getFileRadio()) {
			owner.onSelectFile(anEvent);
		}
	}

}
