/*
 * Forwards window-closing events to the FrameManager's onFrameClosing after the adapter's empty
 * default handler.
 */
package com.torrorix.graphical.frame.module;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowClosingListener extends WindowAdapter {
    final FrameManager owner;

    WindowClosingListener(FrameManager owner) {
        this.owner = owner;
    }

    public void windowClosing(WindowEvent evt) {
        super.windowClosing(evt);
        owner.onFrameClosing(evt);
    }
}
