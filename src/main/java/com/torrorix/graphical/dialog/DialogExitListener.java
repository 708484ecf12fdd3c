/*
 * Terminates the whole JVM with exit status zero as soon as the attached window starts closing.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DialogExitListener extends WindowAdapter
{
    public void windowClosing(WindowEvent windowevent)
    {
        System.exit(0);
    }
}
