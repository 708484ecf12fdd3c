/*
 * Calls System.exit(0) as soon as the window-closing event arrives.
 */
package com.torrorix.graphical.modelwizard;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnCloseListenerE
    extends WindowAdapter
{
    public void windowClosing( WindowEvent e )
    {
        System.exit (0);
    }
}
