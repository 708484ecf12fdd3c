/*
 * Saves the line controller's preferences of the owning edit frame when its internal frame has
 * closed.
 */
package com.torrorix.graphical.frame.listeners;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

final class TableCloseAdapter extends InternalFrameAdapter {
	final TrtEditFrame owner;

	TableCloseAdapter(TrtEditFrame f) {
		owner = f;
	}

	public void internalFrameClosed(InternalFrameEvent event) {
		owner.lineController.savePreferences();
	}

}
