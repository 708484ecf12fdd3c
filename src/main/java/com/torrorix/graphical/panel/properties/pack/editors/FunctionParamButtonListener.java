/*
 * Forwards action events to its FunctionParamPanel owner. Only events whose source is the panel's
 * browse button are passed to the panel's static dispatchAction, and all other sources are
 * ignored.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FunctionParamButtonListener
implements ActionListener {
    final FunctionParamPanel owner;

    FunctionParamButtonListener(FunctionParamPanel functionParamPanel) {
        this.owner = functionParamPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == FunctionParamPanel.getBrowseButton(this.owner)) {
            FunctionParamPanel.dispatchAction(this.owner, e);
        }
    }
}
