/*
 * Window listener that ends the whole JVM with status 0 as soon as its window starts closing.
 */
package com.torrorix.graphical.objectselect;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnCloseAdapter extends WindowAdapter {

	public ExitOnCloseAdapter() {
		super();
	}

	public void windowClosing(WindowEvent event) {
		System.exit(0);
	}
}
