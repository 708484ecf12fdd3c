/*
 * Shows a modal warning box over the parent, titled with the look and feel's default message
 * dialog title.
 */
package com.torrorix.tools.swing;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Standard message dialogs.
 */
public class Dialogs {

	public static void showWarning(Component parent, String message) {
		JOptionPane.showMessageDialog(parent, message, UIManager.getString("OptionPane.messageDialogTitle"),
				JOptionPane.WARNING_MESSAGE);
	}
}
