/*
 * Ends the whole JVM with status zero as soon as a listened-to window starts closing.
 */
package com.torrorix.graphical.directory;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseExitListener
        extends WindowAdapter
{
    @Override
    public void windowClosing( WindowEvent paramWindowEvent )
    {
        System.exit( 0 );
    }
}
