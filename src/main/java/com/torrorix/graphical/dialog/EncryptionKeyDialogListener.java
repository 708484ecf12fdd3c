/*
 * One listener serves an EncryptionKeyDialog4 for action, mouse and window events. Close,
 * copy-menu and copy-button actions, clicks on the key field and the closed-window event are each
 * passed to one static action method of the dialog. The remaining interface callbacks are empty
 * because the dialog does not react to them.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

class EncryptionKeyDialogListener implements ActionListener, MouseListener, WindowListener {
    final EncryptionKeyDialog4 dialog;

    EncryptionKeyDialogListener(EncryptionKeyDialog4 owner) {
        dialog = owner;
    }

    /**
     * Sources are matched by reference; the copy button's event goes to saveAction, while the copy
     * menu item goes to copyAction.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == EncryptionKeyDialog4.closeButtonOf(dialog)) {
            EncryptionKeyDialog4.closeAction(dialog, e);
        }
        if (e.getSource() == EncryptionKeyDialog4.copyMenuItemOf(dialog)) {
            EncryptionKeyDialog4.copyAction(dialog, e);
        }
        if (e.getSource() == EncryptionKeyDialog4.copyButtonOf(dialog)) {
            EncryptionKeyDialog4.saveAction(dialog, e);
        }
    }

    /**
     * mouseClicked fires only after a press and release at the same spot; the press and release
     * callbacks are empty, so those events get no handling here.
     */
    public void mouseClicked(MouseEvent e) {
        if (e.getSource() == EncryptionKeyDialog4.keyFieldOf(dialog)) {
            EncryptionKeyDialog4.mousePopupAction(dialog, e);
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
     * This runs only once the dialog is disposed, since windowClosing is empty; a user's close
     * request reaches the dialog's handler only after disposal.
     */
    public void windowClosed(WindowEvent e) {
        if (e.getSource() == dialog) {
            EncryptionKeyDialog4.windowCloseAction(dialog, e);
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
