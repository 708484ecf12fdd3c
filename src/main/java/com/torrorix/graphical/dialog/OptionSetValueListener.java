/*
 * Sets the prompt's option pane value to its OK text, which OptionPanePropertyListener then
 * handles like an OK choice.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OptionSetValueListener implements ActionListener
{
	final PasswordPromptDialog owner;

	OptionSetValueListener(PasswordPromptDialog password)
	{
		owner = password;
	}

	public void actionPerformed(ActionEvent event)
	{
		PasswordPromptDialog.getOptionPaneOf(owner).setValue(PasswordPromptDialog.getOkTextOf(owner));
	}
}
