/*
 * Ends the whole JVM with exit status 0 as soon as its window starts closing.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnCloseAdapter1 extends WindowAdapter {
	ExitOnCloseAdapter1() {
		super();
	}

	public void windowClosing(WindowEvent event) {
		System.exit(0);
	}
}
