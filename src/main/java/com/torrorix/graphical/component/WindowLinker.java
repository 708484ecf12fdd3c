/*
 * Ties a modal frame to its root frame with a window listener on each, then shows the modal frame
 * once both listeners are attached.
 */
package com.torrorix.graphical.component;

import javax.swing.JFrame;

public class WindowLinker
{
    public static void linkWindows(JFrame modalFrame, JFrame rootFrame)
    {
        modalFrame.addWindowListener(new ModalWindowListener(rootFrame));
        rootFrame.addWindowListener(new WindowActivationListener(modalFrame,rootFrame));
        modalFrame.setVisible(true);
    }
}
