/*
 * Exits the whole JVM with status 0 as soon as a window this adapter is registered on starts
 * closing.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseExitAdapter extends WindowAdapter
{
    /**
     * Constructor.
     */
    WindowCloseExitAdapter()
    {}

    public void windowClosing(WindowEvent e)
    {
        System.exit(0);
    }
}
