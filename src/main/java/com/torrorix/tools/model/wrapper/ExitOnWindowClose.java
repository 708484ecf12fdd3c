/*
 * Window listener that ends the JVM with status 0 when the window starts closing.
 */
package com.torrorix.tools.model.wrapper;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnWindowClose extends WindowAdapter {
    public void windowClosing(WindowEvent windowEvent) {
        System.exit(0);
    }
}
