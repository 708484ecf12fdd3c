/*
 * Re-runs the owning table panel's enabled-state refresh each time the listened component becomes
 * visible.
 */
package com.torrorix.graphical.contextlist;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ShownRefreshListener extends ComponentAdapter {
	
	final TableWsNamePanel owner;
	
	ShownRefreshListener(TableWsNamePanel p) {
		owner = p;
	}
	
	@Override
	public void componentShown(ComponentEvent e) {
		super.componentShown(e);
		TableWsNamePanel.refreshEnabled(owner);
	}
}
