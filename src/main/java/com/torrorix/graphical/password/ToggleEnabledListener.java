package com.torrorix.graphical.password;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is the listener that toggles the test value field of the
 * <CODE>PwdPolicyListPanel</CODE> instance between enabled and disabled.
 */
final class ToggleEnabledListener implements ActionListener {
    final PwdPolicyListPanel owner;

    /**
     * This is the constructor for the listener.
     * 
     * @param ownerPanel The enclosing <CODE>PwdPolicyListPanel</CODE> instance.
     */
    ToggleEnabledListener(final PwdPolicyListPanel ownerPanel) {
        super();
        this.owner = ownerPanel;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        this.owner.getTestValueField()
            .setEnabled(!this.owner.getTestValueField().isEnabled());
    }

}
