/*
 * Ends the JVM with status 0 as soon as the window it listens to is asked to close.
 */
package com.torrorix.graphical.tools.utils;

import java.awt.event.WindowAdapter;

/**
 * The <code>java.lang.System.exit(0)</code> hook up
 **/
final class ExitOnCloseAdapter extends WindowAdapter {
    public void windowClosing(java.awt.event.WindowEvent pWindowEvent) {
        System.exit(0);
    }
}
