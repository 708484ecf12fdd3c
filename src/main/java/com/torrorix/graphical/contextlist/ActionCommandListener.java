/*
 * Turns a deploy-mode action command into a change on the owning panel, then marks the frame as
 * having changes to apply.
 */
package com.torrorix.graphical.contextlist;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionCommandListener implements ActionListener {
	
	final WsDeployModePanel owner;
	
	ActionCommandListener(WsDeployModePanel p) {
		owner = p;
	}
	
	
	@Override
	public void actionPerformed(ActionEvent evt) {
		WsDeployModePanel.applyDeployModeOf(owner, evt.getActionCommand());
		owner.getFrame().setApplyEnabled(true);
	}
}
