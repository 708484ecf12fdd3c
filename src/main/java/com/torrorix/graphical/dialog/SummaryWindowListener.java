/*
 * One listener serves a ScenKeyDialog for action, mouse and window events. Close, copy-item and
 * icon-button actions, clicks on the key field and the closed-window event are each handed to one
 * static fire method of the dialog. The interface callbacks the dialog ignores are empty.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

class SummaryWindowListener implements ActionListener, MouseListener, WindowListener {
    final ScenKeyDialog dialog;

    SummaryWindowListener(ScenKeyDialog owner) {
        dialog = owner;
    }

    /**
     * The three sources are compared by reference; the icon button's event goes to fireExport.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == ScenKeyDialog.peekCloseButton(dialog)) {
            ScenKeyDialog.fireClose(dialog, e);
        }
        if (e.getSource() == ScenKeyDialog.peekCopyItem(dialog)) {
            ScenKeyDialog.fireCopy(dialog, e);
        }
        if (e.getSource() == ScenKeyDialog.peekIconButton(dialog)) {
            ScenKeyDialog.fireExport(dialog, e);
        }
    }

    /**
     * Only a completed click on the key field is forwarded; the empty press and release callbacks
     * mean those events are not handled here.
     */
    public void mouseClicked(MouseEvent e) {
        if (e.getSource() == ScenKeyDialog.peekKeyField(dialog)) {
            ScenKeyDialog.fireMouse(dialog, e);
        }
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void windowActivated(WindowEvent e) {
    }

    /**
     * windowClosed arrives only after the dialog has been disposed, and windowClosing is empty, so
     * fireWindow runs once the window is gone, not on the close request.
     */
    public void windowClosed(WindowEvent e) {
        if (e.getSource() == dialog) {
            ScenKeyDialog.fireWindow(dialog, e);
        }
    }

    public void windowClosing(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowOpened(WindowEvent e) {
    }
}
