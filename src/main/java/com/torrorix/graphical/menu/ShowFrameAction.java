/*
 * Action that asks the owner frame's docking manager to show the dockable frame whose name was
 * given at construction. Nothing else is changed or stored.
 */
package com.torrorix.graphical.menu;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ShowFrameAction extends AbstractAction {
	final MenuBuilder owner;
	private final String frameName;
	
	ShowFrameAction( final MenuBuilder paramMenuBuilder, final String paramString ) {
		this.owner = paramMenuBuilder;
		this.frameName = paramString;
	}

	@Override
	public void actionPerformed( ActionEvent paramActionEvent ) {
		this.owner.frame.getDockingManager().showFrame( this.frameName );
	}
}
