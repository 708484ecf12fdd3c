/*
 * When the host field loses focus, its text gets a trailing slash if it lacks one, so "abc"
 * becomes "abc/" and empty text becomes "/".
 */
package com.torrorix.graphical.contextlist;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class PathSlashFocusListener extends FocusAdapter {
	
	final WsDeployModePanel owner;
	
	PathSlashFocusListener(WsDeployModePanel p) {
		owner = p;
	}
	
	@Override
	public void focusLost(FocusEvent e) {
		if (!WsDeployModePanel.getHostFieldOf(owner).getText().endsWith("/")) {
			WsDeployModePanel.getHostFieldOf(owner).setText(WsDeployModePanel.getHostFieldOf(owner).getText() + "/");
		}
	}
}
