/*
 * Sends the text input dialog's cancel and OK clicks to its dispatch methods; unlike the prompt
 * dialog's listener, the event itself is not passed on.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleActionListener implements ActionListener {

	final TextInputDialog owner;

	ToggleActionListener(TextInputDialog dialog) {
		super();
		owner = dialog;
	}

	public void actionPerformed(ActionEvent anEvent) {
		if (anEvent.getSource() == TextInputDialog.cancelButtonOf(owner)) {
			TextInputDialog.dispatchCancel(owner);
		}
		if (anEvent.getSource() == TextInputDialog.okButtonOf(owner)) {
			TextInputDialog.dispatchOk(owner);
		}
	}

}
