/*
 * Cancel handler for the request dialog: it stores 2 in the dialog's result field and then
 * disposes the dialog, so the result is set before the window closes.
 */
package com.torrorix.graphical.wsclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class InvokeCancelAction implements ActionListener {
	final WsRequestDialog dialog;

	InvokeCancelAction(WsRequestDialog wsRequestDialog) {
		this.dialog = wsRequestDialog;
	}

	public void actionPerformed(ActionEvent actionEvent) {
		this.dialog.result = 2;
		this.dialog.dispose();
	}

}
