/*
 * Routes button clicks in a LicenseDialog to its cancel, OK or save handler by comparing the event
 * source with each button the dialog exposes through static accessors.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionHandler implements ActionListener {
    final LicenseDialog dialog;

    ActionHandler(LicenseDialog owner) {
        dialog = owner;
    }

    /**
     * The three checks are separate ifs, not else-if, so a source that matches none of the buttons
     * is ignored.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == LicenseDialog.accessCancelButton(dialog)) {
            LicenseDialog.accessOnCancel(dialog, e);
        }
        if (e.getSource() == LicenseDialog.accessOkButton(dialog)) {
            LicenseDialog.accessOnOk(dialog, e);
        }
        if (e.getSource() == LicenseDialog.accessSaveButton(dialog)) {
            LicenseDialog.accessOnSave(dialog, e);
        }
    }
}
