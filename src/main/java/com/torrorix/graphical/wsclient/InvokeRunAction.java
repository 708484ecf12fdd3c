/*
 * Run handler for the request dialog. It checks the path typed in the value field, then writes the
 * service schemas to that file, using the dialog's parser, service name and URL and the text of
 * its two extra fields.
 */
package com.torrorix.graphical.wsclient;

import com.torrorix.res.SnpResWsClient;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.swing.Dialogs;
import com.torrorix.wsinvocation.client.WebServiceSchemaWriter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class InvokeRunAction implements ActionListener {
	final WsRequestDialog dialog;

	InvokeRunAction(WsRequestDialog wsRequestDialog) {
		this.dialog = wsRequestDialog;
	}

	public void actionPerformed(ActionEvent actionEvent) {
		File file = new File(this.dialog.getValueField().getText());
		// A missing file produces a warning with the path substituted into a resource message. The
		// write is then skipped unless RequestWsPane.countingEnabled is set.
		if (!file.exists()) {
			String sprintf = new SnpsPrintfFormat(SnpResWsClient
					.getString(decode(""))).sprintf(
					new Object[] { this.dialog.getValueField().getText() });
			Dialogs.showWarning(this.dialog, sprintf);
			if (!RequestWsPane.countingEnabled) {
				return;
			}
		}
		try {
			// The dialog is hidden only after the write returns. Any Throwable leaves it visible
			// and is shown through showError.
			WebServiceSchemaWriter.writeSchemas(this.dialog.parser,
					this.dialog.serviceName, this.dialog.serviceUrl, file,
					this.dialog.firstField.getText(), this.dialog.secondField.getText());
			this.dialog.setVisible(false);
		} catch (Throwable th) {
			this.dialog.showError(th);
		}
	}

	private static String decode(String str) {
		char[] charArray = str.toCharArray();
		int length = charArray.length;
		for (int i = 0; i < length; i++) {
			charArray[i] = (char) (charArray[i] ^ (i % 5 == 0 ? 89
					: i % 5 == 1 ? 93 : i % 5 == 2 ? 14 : i % 5 == 3 ? 27
							: 88));
		}
		return new String(charArray);
	}
}
