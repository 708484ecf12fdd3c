/*
 * Closes a WebServiceDialog as cancelled: any action first records JOptionPane.CANCEL_OPTION as
 * the dialog's result code, then disposes the dialog.
 */
package com.torrorix.graphical.panel.properties.pack;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class DialogCloseListener implements ActionListener
{
	final WebServiceDialog dialog;

	DialogCloseListener(WebServiceDialog wsd)
	{
		dialog = wsd;
	}

	public void actionPerformed(ActionEvent ae)
	{
		dialog.setResultCode(JOptionPane.CANCEL_OPTION);
		dialog.dispose();
	}
}
