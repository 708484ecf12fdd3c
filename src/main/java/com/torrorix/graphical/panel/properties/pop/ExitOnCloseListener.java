/*
 * Window listener whose only effect is System.exit(0) when the window starts closing.
 */
package com.torrorix.graphical.panel.properties.pop;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnCloseListener
    extends WindowAdapter
{
    public void windowClosing(WindowEvent windowevent)
    {
        System.exit(0);
    }

}
