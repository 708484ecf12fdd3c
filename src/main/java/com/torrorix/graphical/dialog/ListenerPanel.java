/*
 * Only the OK button reaches the dialog through actionPerformed; other action sources are ignored.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Captures the button clicks and the window events of an ObjectInfoDialog.
 */
class ListenerPanel extends WindowAdapter implements ActionListener {

	final ObjectInfoDialog dialog;

	ListenerPanel(ObjectInfoDialog owner) {
		dialog = owner;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == dialog.getOkButton())
			dialog.onOk(e);
	}

	public void windowClosing(WindowEvent e) {
		// Closing the window is treated as a cancel with a null event, so onCancel must accept
		// null.
		dialog.onCancel(null);
	}
}
