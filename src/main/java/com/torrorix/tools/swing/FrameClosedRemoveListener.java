/*
 * Waits for a child frame to close, then calls the owner's untrackFrame with that frame; other
 * frame events do nothing.
 */
package com.torrorix.tools.swing;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Stops a TrackingInternalFrame tracking a child frame once the child is closed.
 */
class FrameClosedRemoveListener extends InternalFrameAdapter {

	private final TrackingInternalFrame owner;

	FrameClosedRemoveListener(TrackingInternalFrame owner) {
		this.owner = owner;
	}

	public void internalFrameClosed(InternalFrameEvent e) {
		owner.untrackFrame(e.getInternalFrame());
	}
}
