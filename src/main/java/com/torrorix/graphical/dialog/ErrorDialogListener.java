/*
 * Dispatches close and details clicks to the owning ErrorMessageDialog through its instance
 * methods, ignoring any other source.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ErrorDialogListener implements ActionListener {
    final ErrorMessageDialog dialog;

    ErrorDialogListener(ErrorMessageDialog owner) {
        dialog = owner;
    }

    /**
     * This method only chooses the handler from the source button; the toggling of details is done
     * by the dialog.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == dialog.getCloseButton()) {
            dialog.handleClose(e);
        }
        if (e.getSource() == dialog.getDetailsButton()) {
            dialog.handleDetailsToggle(e);
        }
    }
}
