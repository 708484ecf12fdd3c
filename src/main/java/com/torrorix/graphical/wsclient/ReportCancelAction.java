/*
 * Cancel handler for the XML dialog: it stores 2 in the result field, which ReportExportAction
 * sets to 0 on success, then disposes the dialog.
 */
package com.torrorix.graphical.wsclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReportCancelAction implements ActionListener {
	final XmlDialog dialog;

	ReportCancelAction(XmlDialog xmlDialog) {
		this.dialog = xmlDialog;
	}

	public void actionPerformed(ActionEvent actionEvent) {
		this.dialog.result = 2;
		this.dialog.dispose();
	}

}
