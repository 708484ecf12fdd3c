/*
 * Exits the process with status 0 when the watched window begins closing.
 */
package com.torrorix.graphical.connect.mode;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ShutdownWindowAdapter extends WindowAdapter {
    @Override
    public void windowClosing(WindowEvent evt) {
        System.exit(0);
    }
}
