package com.torrorix.graphical.a.splitview;

/**
 * Exits the application when the window is closed.
 */
final class WindowCloseAdapter extends java.awt.event.WindowAdapter
{
    public void windowClosing(java.awt.event.WindowEvent e)
    {
    	System.exit(0);
    }
}
