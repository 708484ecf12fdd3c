/*
 * Routes the URL choice dialog's OK, cancel and help clicks to their handlers, and treats an
 * action from the URL combo box as an apply, calling the apply handler.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsButtonsListener implements ActionListener {

	final UrlChoiceDialog owner;

	SettingsButtonsListener(UrlChoiceDialog dialog) {
		super();
		owner = dialog;
	}

	/**
	 * Sources are compared by identity; an event from any other component is ignored.
	 */
	public void actionPerformed(ActionEvent anEvent) {
		if (anEvent.getSource() == UrlChoiceDialog.accessOkButton(owner)) {
			UrlChoiceDialog.accessHandleConfirm(owner, anEvent);
		}
		if (anEvent.getSource() == UrlChoiceDialog.accessCancelButton(owner)) {
			UrlChoiceDialog.accessHandleCancel(owner, anEvent);
		}
		if (anEvent.getSource() == UrlChoiceDialog.accessHelpButton(owner)) {
			UrlChoiceDialog.accessHandleHelp(owner, anEvent);
		}
		if (anEvent.getSource() == UrlChoiceDialog.accessUrlCombo(owner)) {
			UrlChoiceDialog.accessHandleApply(owner, anEvent);
		}
	}

}
