/*
 * Window listener for the demo frames: closing the window exits the JVM with status zero.
 */
package com.torrorix.graphical.panel.properties.pack;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnCloseAdapter extends WindowAdapter {
    ExitOnCloseAdapter() {
    }
    public void windowClosing(WindowEvent event) {
        System.exit(0);
    }
}
