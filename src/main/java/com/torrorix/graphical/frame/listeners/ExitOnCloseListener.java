/*
 * Window listener that ends the whole JVM with status 0 as soon as the window starts closing.
 */
package com.torrorix.graphical.frame.listeners;

final class ExitOnCloseListener
        extends java.awt.event.WindowAdapter
{
    public void windowClosing(java.awt.event.WindowEvent evt)
    {
        System.exit(0);
    }
}
