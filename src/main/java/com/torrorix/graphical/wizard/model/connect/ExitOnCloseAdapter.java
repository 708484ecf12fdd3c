/*
 * Ends the whole JVM with status 0 as soon as a window it listens to starts closing.
 */
package com.torrorix.graphical.wizard.model.connect;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnCloseAdapter extends WindowAdapter {
    @Override
    public void windowClosing(WindowEvent evt) {
        System.exit(0);
    }
}
