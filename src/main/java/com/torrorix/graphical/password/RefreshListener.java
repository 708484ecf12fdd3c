package com.torrorix.graphical.password;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is used to listen for additional policy rules to be added for the
 * currently selected policy.
 */
final class RefreshListener implements ActionListener {
    final PwdRuleEditPanel owner;

    /**
     * This is the constructor for the listener.
     * 
     * @param ownerPanel The enclosing <CODE>PwdRuleEditPanel</CODE> instance.
     */
    RefreshListener(final PwdRuleEditPanel ownerPanel) {
        super();
        this.owner = ownerPanel;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        this.owner.addRule();
        this.owner.getRemoveButton().setEnabled(true);
    }

}
