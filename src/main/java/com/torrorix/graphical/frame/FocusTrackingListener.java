/*
 * On each activation of the internal frame, calls requestFocus on the owning ObjectEditFrame. All
 * other internal frame events are ignored.
 */
package com.torrorix.graphical.frame;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Gives the focus to the first tab of an edit frame when the frame is activated.
 */
final class FocusTrackingListener extends InternalFrameAdapter {

	private final ObjectEditFrame owner;

	FocusTrackingListener(ObjectEditFrame owner) {
		this.owner = owner;
	}

	public void internalFrameActivated(InternalFrameEvent e) {
		owner.requestFocus();
	}
}
