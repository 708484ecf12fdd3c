/*
 * Action that mirrors a check box menu item's selected state into the docking manager's sidebar
 * rollover setting. Unlike SidebarRolloverToggleAction, it holds the manager directly and stores
 * nothing.
 */
package com.torrorix.graphical.menu;

import com.jidesoft.docking.DockingManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;

final class SidebarRolloverAction extends AbstractAction {
	private final DockingManager dockingManager;
	
	SidebarRolloverAction(final DockingManager paramDockingManager ) {
		this.dockingManager = paramDockingManager;
	}

	@Override
	public void actionPerformed( ActionEvent paramActionEvent ) {
		// Events from any other source are ignored rather than cast.
		if ( paramActionEvent.getSource() instanceof JCheckBoxMenuItem ) {
			dockingManager.setSidebarRollover( ( (JCheckBoxMenuItem)paramActionEvent.getSource() ).isSelected() );
		}
	}
}
