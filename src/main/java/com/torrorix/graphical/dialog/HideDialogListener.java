/*
 * Sets closeResult to 1 on the CheckOutVersionDialog and hides its inner dialog, while the confirm
 * path writes 0 instead.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HideDialogListener implements ActionListener
{
	final CheckOutVersionDialog owner;
	
	HideDialogListener(CheckOutVersionDialog owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent event)
	{
		owner.closeResult = 1;
		owner.dialog.setVisible(false);
	}
}
