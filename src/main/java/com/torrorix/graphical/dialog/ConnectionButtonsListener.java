/*
 * Dispatches the login dialog's action events to its handlers: choosing an entry in the login
 * combo selects that login, and the OK, cancel, delete, add and edit buttons each call their own
 * handler.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConnectionButtonsListener implements ActionListener {

	final LoginDialog owner;

	ConnectionButtonsListener(LoginDialog dialog) {
		super();
		owner = dialog;
	}

	/**
	 * Sources are compared by identity, so an event from an unlisted component has no effect.
	 */
	public void actionPerformed(ActionEvent anEvent) {
		if (anEvent.getSource() == owner.getLoginCombo()) {
			owner.onSelectLogin(anEvent);
		}
		if (anEvent.getSource() == owner.getOkButton()) {
			owner.onConnect(anEvent);
		}
		if (anEvent.getSource() == owner.getCancelButton()) {
			owner.onCancel(anEvent);
		}
		if (anEvent.getSource() == owner.getDeleteButton()) {
			owner.onDeleteLogin(anEvent);
		}
		if (anEvent.getSource() == owner.getAddButton()) {
			owner.onAddLogin(anEvent);
		}
		if (anEvent.getSource() == owner.getEditButton()) {
			owner.onEditLogin(anEvent);
		}
	}

}
