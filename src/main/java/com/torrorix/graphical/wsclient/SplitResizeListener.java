/*
 * Listens for resizes of the pane and puts its divider back at the middle.
 */
package com.torrorix.graphical.wsclient;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Keeps the request and response parts of the pane at half of the split pane when it is resized.
 */
final class SplitResizeListener extends ComponentAdapter {

	final RequestWsPane pane;

	SplitResizeListener(RequestWsPane pane) {
		this.pane = pane;
	}

	public void componentResized(ComponentEvent e) {
		// Set again on every resize, so the two halves follow the new size.
		pane.setDividerLocation2(0.5D);
	}
}
