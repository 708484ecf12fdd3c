package com.torrorix.graphical.frame;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Ends the test program of an edit frame when its window closes.
 */
final class FrameCloseAdapter extends WindowAdapter {

	public void windowClosing(WindowEvent e) {
		System.exit(0);
	}
}
