/*
 * Internal frame whose setClosed discards a NullPointerException raised by the superclass while
 * closing, and keeps a reference to its owning desktop.
 */
package com.torrorix.graphical.desktop;

import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;

/**
 * Internal frame that ignores a NullPointerException thrown while closing.
 */
final class SafeFrame extends JInternalFrame {
    final GraphicalDesktopPane owner;

    SafeFrame(GraphicalDesktopPane owner) {
        this.owner = owner;
    }

    public void setClosed(boolean b) throws PropertyVetoException {
        try {
            // Only a NullPointerException is discarded; a PropertyVetoException still propagates
            // to the caller.
            super.setClosed(b);
        } catch (NullPointerException npe) {
        }
    }
}
