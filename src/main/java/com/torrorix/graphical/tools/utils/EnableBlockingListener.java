/*
 * Turns blocking on for a shared FocusBlockingEventQueue on each action event; the queue ignores
 * this while it has no blocked components.
 */
package com.torrorix.graphical.tools.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EnableBlockingListener implements ActionListener {
    private final FocusBlockingEventQueue queue;

    /** @param pQueue La queue sur laquelle on travaille */
    EnableBlockingListener(FocusBlockingEventQueue pQueue) {
        queue = pQueue;
    }

    public void actionPerformed(ActionEvent pActionEvent) {
        queue.setBlocking(true);
    }
}
