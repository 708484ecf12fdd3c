/*
 * Calls endDisplay on the edited object once the internal frame has closed. getObject must return
 * a DwgObject there, or the cast fails.
 */
package com.torrorix.graphical.frame;

import com.torrorix.dwg.DwgObject;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Ends the display of the edited object when its frame is closed.
 */
final class FrameClosedListener extends InternalFrameAdapter {

	private final ObjectVersionEditFrame owner;

	FrameClosedListener(ObjectVersionEditFrame owner) {
		this.owner = owner;
	}

	public void internalFrameClosed(InternalFrameEvent e) {
		((DwgObject) owner.getObject()).endDisplay();
	}
}
