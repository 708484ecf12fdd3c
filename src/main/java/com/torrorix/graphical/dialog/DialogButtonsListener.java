/*
 * Forwards OK and cancel clicks of a prompt dialog to the dialog's static dispatch methods,
 * passing the dialog and the original event; other sources are ignored.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogButtonsListener implements ActionListener {

	final PromptDialog owner;

	DialogButtonsListener(PromptDialog dialog) {
		super();
		owner = dialog;
	}

	public void actionPerformed(ActionEvent anEvent) {
		if (anEvent.getSource() == PromptDialog.okButtonOf(owner)) {
			PromptDialog.dispatchOk(owner, anEvent);
		}

		if (anEvent.getSource() == PromptDialog.cancelButtonOf(owner)) {
			PromptDialog.dispatchCancel(owner, anEvent);
		}

	}

}
