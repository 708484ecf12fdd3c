/*
 * Dispatches the driver select dialog's refresh, OK, cancel and help button clicks to its matching
 * static handlers, passing the event along.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsButtonsListener implements ActionListener {

	final DriverSelectDialog owner;

	OptionsButtonsListener(DriverSelectDialog dialog) {
		super();
		owner = dialog;
	}

	/**
	 * Each button is compared by identity with the event source; a click from any other source has
	 * no effect.
	 */
	public void actionPerformed(ActionEvent anEvent) {
		if (anEvent.getSource() == DriverSelectDialog.getRefreshButton(owner)) {
			DriverSelectDialog.handleRefresh(owner, anEvent);
		}
		if (anEvent.getSource() == DriverSelectDialog.getOkButton(owner)) {
			DriverSelectDialog.handleOk(owner, anEvent);
		}
		if (anEvent.getSource() == DriverSelectDialog.getCancelButton(owner)) {
			DriverSelectDialog.handleCancel(owner, anEvent);
		}
		if (anEvent.getSource() == DriverSelectDialog.getHelpButton(owner)) {
			DriverSelectDialog.handleHelp(owner, anEvent);
		}
	}

}
