package com.torrorix.graphical.password;

import com.torrorix.dwg.dbobj.SnpPwdRule;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.tools.core.SnpsStringPair;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

/**
 * This class defines a listener responsible for enabling and disabling the
 * number text box of the rule. The text box is cleared and disabled when the
 * selected key is one of the rule operator keys, and enabled otherwise.
 */
final class PasswordFieldToggleListener implements ItemListener {
    final PwdRuleEditPanel owner;

    /**
     * This is the constructor for the listener.
     * 
     * @param ownerPanel The enclosing <CODE>PwdRuleEditPanel</CODE> instance.
     */
    PasswordFieldToggleListener(final PwdRuleEditPanel ownerPanel) {
        super();
        this.owner = ownerPanel;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void itemStateChanged(final ItemEvent event) {
        String key = null;
        if (((ListComboBox2) event.getSource()).getSelectedIndex() > 0) {
            key =
                ((SnpsStringPair) ((List) ((ListComboBox2) event.getSource())
                    .getItems())
                    .get(((ListComboBox2) event.getSource()).getSelectedIndex() - 1))
                    .getValue();
        }
        if (((ListComboBox2) event.getSource()).getSelectedIndex() == 0) {
            key =
                ((SnpsStringPair) ((List) ((ListComboBox2) event.getSource())
                    .getItems()).get(((ListComboBox2) event.getSource())
                    .getSelectedIndex())).getValue();
        }
        if (SnpPwdRule.TEXT_OPERATORS.contains(key)) {
            this.owner.getNumberField().setText(null);
        }
        if (key != null) {
            this.owner.getNumberField()
                .setEnabled(!SnpPwdRule.TEXT_OPERATORS.contains(key));
        }
    }
}
