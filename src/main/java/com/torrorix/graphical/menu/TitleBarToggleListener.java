/*
 * Listener that applies a check box menu item's selected state to the title bar setting of the
 * owner frame's docking manager. When a user param was given, it also stores that state as "true"
 * or "false".
 */
package com.torrorix.graphical.menu;

import com.torrorix.graphical.userparam.SnpsUserParam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

final class TitleBarToggleListener implements ActionListener {
	final MenuBuilder owner;
	private final SnpsUserParam userParam;
	
	TitleBarToggleListener(final MenuBuilder paramMenuBuilder, final SnpsUserParam paramSnpsUserParam) {
		this.owner = paramMenuBuilder;
		this.userParam = paramSnpsUserParam;
	}

	@Override
	public void actionPerformed( ActionEvent paramActionEvent ) {
		// Events from other sources are ignored, leaving both the title bar setting and the param
		// as they were.
		if ( paramActionEvent.getSource() instanceof JCheckBoxMenuItem ) {
			this.owner.frame.getDockingManager().setShowTitleBar( ((JCheckBoxMenuItem)paramActionEvent.getSource()).isSelected() );
			// A null param means the title bar still changes but the state is not recorded.
			if ( this.userParam != null ) {
				this.userParam.setValue( String.valueOf( ((JCheckBoxMenuItem)paramActionEvent.getSource()).isSelected() ) );
			}
		}
	}

}
