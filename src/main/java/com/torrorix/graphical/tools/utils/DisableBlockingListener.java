/*
 * Turns blocking off on a shared FocusBlockingEventQueue each time the attached action source
 * fires.
 */
package com.torrorix.graphical.tools.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DisableBlockingListener implements ActionListener {
    private final FocusBlockingEventQueue queue;

    DisableBlockingListener(FocusBlockingEventQueue pQueue) {
        queue = pQueue;
    }

    public void actionPerformed(ActionEvent pActionEvent) {
        queue.setBlocking(false);
    }
}
