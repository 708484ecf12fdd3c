/*
 * Forwards action events to its DriverSelectorPanel owner. Only events whose source is the panel's
 * browse button are passed to the panel's static dispatchAction, and all other sources are
 * ignored.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DriverSelectorButtonListener
implements ActionListener {
    final DriverSelectorPanel owner;

    DriverSelectorButtonListener(DriverSelectorPanel driverSelectorPanel) {
        this.owner = driverSelectorPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == DriverSelectorPanel.getBrowseButton(this.owner)) {
            DriverSelectorPanel.dispatchAction(this.owner, e);
        }
    }
}
