/*
 * Routes clicks from three LicenseFrame buttons to the frame's first, second and third handlers,
 * matching the event source by reference.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfigDispatchListener implements ActionListener {
    final LicenseFrame dialog;

    ConfigDispatchListener(LicenseFrame owner) {
        dialog = owner;
    }

    /**
     * Each check runs on its own, so an event from a component that is none of the three buttons
     * has no effect.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == LicenseFrame.getFirstButton(dialog)) {
            LicenseFrame.onFirstButton(dialog, e);
        }
        if (e.getSource() == LicenseFrame.getSecondButton(dialog)) {
            LicenseFrame.onSecondButton(dialog, e);
        }
        if (e.getSource() == LicenseFrame.getThirdButton(dialog)) {
            LicenseFrame.onThirdButton(dialog, e);
        }
    }
}
