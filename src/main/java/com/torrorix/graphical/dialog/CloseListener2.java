/*
 * On a click, stores result -1 on the owning FolderSelectionDialog and then disposes it, writing
 * the result before disposal.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseListener2 implements ActionListener
{
	final FolderSelectionDialog owner;
	
	CloseListener2(FolderSelectionDialog owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent event)
	{
		FolderSelectionDialog.setResultOf(owner, -1);
		owner.dispose();
	}
}
