/*
 * Handles the action events from the repository connection dialog's controls: connect on OK,
 * cancel, editing the driver, testing the connection, toggling the save-password checkbox, and the
 * driver info, URL info and help buttons. Each of the eight sources is matched by identity and
 * passed, with its event, to the dialog's forwarding method for that purpose.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ParameterButtonsListener implements ActionListener {

	final RepositoryConnectDialog owner;

	ParameterButtonsListener(RepositoryConnectDialog dialog) {
		super();
		owner = dialog;
	}

	public void actionPerformed(ActionEvent anEvent) {
		if (anEvent.getSource() == RepositoryConnectDialog.peekOkButton( owner ) ) {
			RepositoryConnectDialog.forwardConnectSafe( owner, anEvent );
		}
		if (anEvent.getSource() == RepositoryConnectDialog.peekCancelButton( owner ) ) {
			RepositoryConnectDialog.forwardCancelSafe( owner, anEvent );
		}

		if (anEvent.getSource() == RepositoryConnectDialog.peekEditButton( owner ) ) {
			RepositoryConnectDialog.forwardEditDriverSafe( owner, anEvent );
		}

		if (anEvent.getSource() == RepositoryConnectDialog.peekTestButton( owner ) ) {
			RepositoryConnectDialog.forwardTestConnectSafe( owner, anEvent );
		}

		// The save-password checkbox is a button too, so its toggles arrive here as action events
		// alongside the clicks.
		if (anEvent.getSource() == RepositoryConnectDialog.peekSavePasswordCheckBox( owner ) ) {
			RepositoryConnectDialog.forwardSavePasswordSafe( owner, anEvent );
		}

		if (anEvent.getSource() == RepositoryConnectDialog.peekDriverInfoButton( owner ) ) {
			RepositoryConnectDialog.forwardDriverInfoSafe( owner, anEvent );
		}

		if (anEvent.getSource() == RepositoryConnectDialog.peekUrlInfoButton( owner ) ) {
			RepositoryConnectDialog.forwardUrlInfoSafe( owner, anEvent );
		}

		if (anEvent.getSource() == RepositoryConnectDialog.peekHelpButton( owner ) ) {
			RepositoryConnectDialog.forwardHelpSafe( owner, anEvent );
		}
	}

}
