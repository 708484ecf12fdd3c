/*
 * Window listener that ends the whole JVM with status 0 when the window is being closed.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnCloseAdapter2 extends WindowAdapter {
	ExitOnCloseAdapter2() {
		super();
	}

	public void windowClosing(final WindowEvent windowEvent) {
		System.exit(0);
	}
}
