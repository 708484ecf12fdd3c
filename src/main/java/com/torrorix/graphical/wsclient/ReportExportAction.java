/*
 * Export handler for the XML dialog. It formats the dialog's document with the standard formatter
 * and writes it to the chosen path, passing the two text fields as extra arguments.
 */
package com.torrorix.graphical.wsclient;

import com.torrorix.wsinvocation.SnpsWSInvocationException;
import com.torrorix.wsinvocation.client.formatter.SnpsAbstractWebServiceResponseFormatter;
import com.torrorix.wsinvocation.client.formatter.SnpsStandardWebServiceFormatter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReportExportAction implements ActionListener {
	final XmlDialog dialog;

	ReportExportAction(XmlDialog xmlDialog) {
		this.dialog = xmlDialog;
	}

	public void actionPerformed(ActionEvent actionEvent) {
		SnpsAbstractWebServiceResponseFormatter snpsAbstractWebServiceResponseFormatter = new SnpsStandardWebServiceFormatter();
		try {
			// Success records result 0 and closes the dialog. A SnpsWSInvocationException leaves
			// the dialog open and is shown through showError; other exceptions are not caught
			// here.
			snpsAbstractWebServiceResponseFormatter.format2File(this.dialog.document,
					this.dialog.inputField.getText(), this.dialog.outputField.getText(),
					this.dialog.fileChooser.getPath(), false);
			this.dialog.result = 0;
			this.dialog.dispose();
		} catch (SnpsWSInvocationException e) {
			this.dialog.showError(e);
		}
	}

}
