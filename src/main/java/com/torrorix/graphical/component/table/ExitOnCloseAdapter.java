/*
 * Calls System.exit(0) when the window it is registered on begins to close.
 */
package com.torrorix.graphical.component.table;

final class ExitOnCloseAdapter
    extends java.awt.event.WindowAdapter {

    public void windowClosing( java.awt.event.WindowEvent windowEvent )
    {
        System.exit( 0 );
    }
}
