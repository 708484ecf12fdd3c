/*
 * Routes button clicks on a FolderSelectionDialog to its cancel or OK handler by comparing the
 * event source with each of its two buttons.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonDispatchListener implements ActionListener
{
	
	final FolderSelectionDialog owner;

	ButtonDispatchListener(FolderSelectionDialog owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent event)
	{
		// Both checks run independently, and a source that matches neither button is ignored.
		if(event.getSource() == FolderSelectionDialog.getCancelButtonOf(owner))
			FolderSelectionDialog.cancelFrom(owner, event);
		if(event.getSource() == FolderSelectionDialog.getOkButtonOf(owner))
			FolderSelectionDialog.okFrom(owner, event);
	}
	
}
