package com.torrorix.graphical.password;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is used to listen for the button that invokes the owner's
 * delete selected policies action.
 */
final class RefreshTableListener implements ActionListener {
    final PwdPolicyListPanel owner;

    /**
     * This is the constructor for the listener.
     * 
     * @param ownerPanel The enclosing <CODE>PwdPolicyListPanel</CODE> instance.
     */
    RefreshTableListener(final PwdPolicyListPanel ownerPanel) {
        super();
        this.owner = ownerPanel;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        this.owner.deleteSelectedPolicies();
    }
}
