/*
 * Exits the JVM with status 0 as soon as a watched window starts closing.
 */
package com.torrorix.graphical.panel.properties.pop;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WorkPanelCloseAdapter extends WindowAdapter
{
    
    public void windowClosing(WindowEvent e)
    {
        System.exit(0);
    }
}
