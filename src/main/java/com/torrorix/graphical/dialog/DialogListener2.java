/*
 * One listener serves an EncryptionKeyDialog3 for action, mouse and window events. Button and
 * menu-item actions, clicks on the key field and the closed-window event are each forwarded to one
 * static dispatch method of the dialog. Every callback the interfaces require but the dialog does
 * not use has an empty body.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

class DialogListener2 implements ActionListener, MouseListener, WindowListener {
    final EncryptionKeyDialog3 dialog;

    DialogListener2(EncryptionKeyDialog3 owner) {
        dialog = owner;
    }

    /**
     * The close button, copy menu item and info button are compared by reference; the info
     * button's event goes to dispatchExport.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == EncryptionKeyDialog3.peekCloseButton(dialog)) {
            EncryptionKeyDialog3.dispatchClose(dialog, e);
        }
        if (e.getSource() == EncryptionKeyDialog3.peekCopyMenuItem(dialog)) {
            EncryptionKeyDialog3.dispatchCopy(dialog, e);
        }
        if (e.getSource() == EncryptionKeyDialog3.peekInfoButton(dialog)) {
            EncryptionKeyDialog3.dispatchExport(dialog, e);
        }
    }

    /**
     * Only a full click, a press and release at one spot, reaches the key-field handler; the press
     * and release callbacks below stay empty.
     */
    public void mouseClicked(MouseEvent e) {
        if (e.getSource() == EncryptionKeyDialog3.peekKeyField(dialog)) {
            EncryptionKeyDialog3.dispatchMouse(dialog, e);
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
     * windowClosed fires after the dialog has been disposed, not when the user asks to close it;
     * windowClosing below is empty, so the close request itself reaches the handler only if the
     * window is then disposed.
     */
    public void windowClosed(WindowEvent e) {
        if (e.getSource() == dialog) {
            EncryptionKeyDialog3.dispatchWindowClosing(dialog, e);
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
