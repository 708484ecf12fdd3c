/*
 * Sends OK, cancel and help clicks from the driver selection dialog to its confirm, cancel and
 * help handlers through the dialog's static access methods, each with the triggering event.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsPanelListener implements ActionListener {

	final DriverSelectionDialog owner;

	OptionsPanelListener(DriverSelectionDialog dialog) {
		super();
		owner = dialog;
	}

	public void actionPerformed(ActionEvent anEvent) {
		if (anEvent.getSource() == DriverSelectionDialog.accessOkButton(owner)) {
			DriverSelectionDialog.accessHandleConfirm(owner, anEvent);
		}
		if (anEvent.getSource() == DriverSelectionDialog.accessCancelButton(owner)) {
			DriverSelectionDialog.accessHandleCancel(owner, anEvent);
		}
		if (anEvent.getSource() == DriverSelectionDialog.accessHelpButton(owner)) {
			DriverSelectionDialog.accessHandleHelp(owner, anEvent);
		}
	}

}
