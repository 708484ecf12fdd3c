/*
 * Sends both the shown and the resized events to handleComponentEvent, so that handler runs on
 * every resize as well. It must check the event or tolerate being called again.
 */
package com.torrorix.graphical.frame;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Loads the versions of the edited object when the split panel of the frame is shown.
 */
final class FrameComponentListener extends ComponentAdapter {

	private final ObjectVersionEditFrame owner;

	FrameComponentListener(ObjectVersionEditFrame owner) {
		this.owner = owner;
	}

	public void componentShown(ComponentEvent e) {
		owner.handleComponentEvent(e);
	}

	public void componentResized(ComponentEvent e) {
		owner.handleComponentEvent(e);
	}
}
