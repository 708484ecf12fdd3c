/*
 * Ends the JVM with exit status 0 as soon as a window it listens to starts closing, and keeps the
 * TableDemoFrame it was given.
 */
package com.torrorix.tools.model.wrapper;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnCloseListener extends WindowAdapter {
    final TableDemoFrame owner;

    ExitOnCloseListener(TableDemoFrame tableDemoFrame) {
        this.owner = tableDemoFrame;
    }

    public void windowClosing(WindowEvent windowEvent) {
        System.exit(0);
    }
}
