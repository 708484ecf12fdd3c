package com.torrorix.graphical.action;

import javax.swing.SwingUtilities;

final class DispatchThread extends Thread {
    final AutoRefreshAction target;

    /**
     * Constructor for the DispatchThread object
     *
     * @param  parent the action to refresh
     */
    DispatchThread(AutoRefreshAction parent) {
        target = parent;
    }

    /**
     * The main program for the DispatchThread class
     */
    public void run() {
        SwingUtilities.invokeLater(new RefreshSplitFrameTask(this));
    }
}
