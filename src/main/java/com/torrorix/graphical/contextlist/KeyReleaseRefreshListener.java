/*
 * Marks the owning description panel's frame as having changes to apply whenever a key is released
 * in the listened component.
 */
package com.torrorix.graphical.contextlist;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyReleaseRefreshListener extends KeyAdapter {
	
	final TrtDescriptionPanel owner;
	
	KeyReleaseRefreshListener(TrtDescriptionPanel p) {
		super();
		owner = p;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		owner.getFrame().setApplyEnabled(true);
	}
}
