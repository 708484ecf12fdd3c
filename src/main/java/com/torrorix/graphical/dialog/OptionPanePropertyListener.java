/*
 * Turns value changes on a PasswordPromptDialog's option pane into a result, and acts only while
 * the dialog is visible, for events from its own pane under one of two property names. Choosing
 * the OK text stores the typed password and result 1. Any other choice clears the password and
 * stores 0. Both paths then hide the dialog.
 */
package com.torrorix.graphical.dialog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JOptionPane;

final class OptionPanePropertyListener implements PropertyChangeListener
{
	final PasswordPromptDialog owner;

	OptionPanePropertyListener(PasswordPromptDialog password)
	{
		owner = password;
	}

	public void propertyChange(PropertyChangeEvent event)
	{
		// branchFlag is read once, so every branch below sees the same value.
		int flag = OptionDialogBase.branchFlag;
		String propertyName = event.getPropertyName();

		if ((owner.isVisible()) && ((event.getSource() == PasswordPromptDialog.getOptionPaneOf(owner)) &&
				((propertyName.equals(decode(""))) || (propertyName.equals(decode(""))))))
		{
			Object value = PasswordPromptDialog.getOptionPaneOf(owner).getValue();
			// UNINITIALIZED_VALUE means no choice has been made yet, and a change caused by the
			// reset below is ignored here if it reaches this point.
			if (value == JOptionPane.UNINITIALIZED_VALUE)
				return;

			// Resetting the value lets the same option be chosen again later and still fire a
			// change.
			PasswordPromptDialog.getOptionPaneOf(owner).setValue(JOptionPane.UNINITIALIZED_VALUE);

			if (value.equals(PasswordPromptDialog.getOkTextOf(owner)))
			{
				PasswordPromptDialog.setPasswordOf(owner, owner.passwordField
						.getPassword());
				PasswordPromptDialog.setResultOf(owner, 1);
				owner.setVisible(false);
				if (flag == 0) {
					return;
				}
			}
			// -1 is JOptionPane.CLOSED_OPTION boxed as an Integer, and it is handled like a
			// cancel.
			if (value.equals(new Integer(-1)))
			{
				PasswordPromptDialog.setPasswordOf(owner, null);
				PasswordPromptDialog.setResultOf(owner, 0);
				owner.setVisible(false);
				if (flag == 0) {
					return;
				}
			}
			// Any other value ends with no password and result 0.
			PasswordPromptDialog.setPasswordOf(owner, null);
			PasswordPromptDialog.setResultOf(owner, 0);
			owner.setVisible(false);
		}
	}

	// Decodes an obfuscated string literal.
	private static String decode(String s)
	{
		// Uses the same five-key XOR scheme; for example, index 2 uses 12, and index 5 wraps back
		// to 61.
		char[] cs = s.toCharArray();
		int length = cs.length;
		for (int i = 0; i < length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 61;
					break;
				case 1:
					key = 39;
					break;
				case 2:
					key = 12;
					break;
				case 3:
					key = 15;
					break;
				default:
					key = 66;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs);
	}
}
