/*
 * Cancel button handler: records result 2 through ContextDialog.setResult, then disposes the
 * dialog and leaves the saved user parameters unchanged.
 */
package com.torrorix.graphical.contextlist.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener {
	final ContextDialog dialog;
	CancelListener (ContextDialog dialog) {
	    this.dialog = dialog;  
	}
	public void actionPerformed(ActionEvent e) {
		ContextDialog.setResult(dialog, 2);
		dialog.dispose();
	}
}
