/*
 * Handles clicks on the checkboxes built by DockableBarPopupListener: the clicked item's action
 * command names a bar, and the listener flips that bar's visibility through the bar manager of the
 * popup listener's owner desktop.
 */
package com.torrorix.graphical.frame;

import com.jidesoft.action.DockableBar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

final class DockableBarToggleListener implements ActionListener
{

	final DockableBarPopupListener owner;
	
	DockableBarToggleListener(DockableBarPopupListener owner)
	{
		super();
		this.owner = owner;
	}

	public void actionPerformed(final ActionEvent e)
	{
		// Source is assumed to be a JCheckBoxMenuItem, as the popup creates.
		final String actionCommand = ((JCheckBoxMenuItem)e.getSource()).getActionCommand();
		final DockableBar b = DockableBarPopupListener.getOwner(owner).getSplitFrame ().getDockableBarManager ().getDockableBar (actionCommand);
		if (b != null)
		{
			if (b.isHidden())
			{
				DockableBarPopupListener.getOwner(owner).getSplitFrame ().getDockableBarManager ().showDockableBar (actionCommand);
			}
			else
			{
				DockableBarPopupListener.getOwner(owner).getSplitFrame ().getDockableBarManager ().hideDockableBar (actionCommand);
			}
		}
		else 
		{
			DockableBarPopupListener.getOwner(owner).getSplitFrame ().getDockableBarManager ().hideDockableBar (actionCommand);
		}
	}
}
