/*
 * Closes a WebServiceDialog as accepted. The OK result code is stored before the dialog is
 * disposed, so the code is already set when the dialog closes.
 */
package com.torrorix.graphical.panel.properties.pack;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class DialogOkListener implements ActionListener
{
	final WebServiceDialog dialog;

	DialogOkListener(WebServiceDialog wsd)
	{
		dialog = wsd;
	}

	public void actionPerformed(ActionEvent ae)
	{
		dialog.setResultCode(JOptionPane.OK_OPTION);
		dialog.dispose();
	}
}
