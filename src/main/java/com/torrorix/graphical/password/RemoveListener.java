package com.torrorix.graphical.password;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is used to listen for when an additional policy rule is to be
 * removed from the currently selected policy.
 */
final class RemoveListener implements ActionListener {
    final PwdRuleEditPanel owner;

    /**
     * This is the constructor for the listener.
     * 
     * @param ownerPanel The enclosing <CODE>PwdRuleEditPanel</CODE> instance.
     */
    RemoveListener(final PwdRuleEditPanel ownerPanel) {
        super();
        this.owner = ownerPanel;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        this.owner.removeRule();
        if (this.owner.table.getTableModel().getRowCount() == 1) {
            this.owner.getRemoveButton().setEnabled(false);
        }
    }

}
