/*
 * OK button handler: records result 0, copies the code field's text into the saved code parameter
 * for the next dialog, then disposes the window, which ends the modal wait.
 */
package com.torrorix.graphical.contextlist.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkListener implements ActionListener {
	final ContextDialog dialog;
	OkListener(ContextDialog dialog) {
		this.dialog = dialog;
	}
	public void actionPerformed(ActionEvent e) {
		ContextDialog.setResult(dialog, 0);
		ContextDialog.accessSavedCodeParam(dialog)
			.setValue(ContextDialog.accessCodeField(dialog).getText());
		dialog.dispose();
	}
}
