/*
 * Terminates the whole JVM as soon as a window it listens to begins closing.
 */
package com.torrorix.graphical.properties;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnCloseListener extends WindowAdapter {

    public void windowClosing(WindowEvent e) {
        System.exit("".length());
      }
}
