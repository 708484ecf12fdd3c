/*
 * An action listener tied to one ExpressionField. It calls the field's static handleAction only
 * for events whose source is the field's edit button, fetched through getEditButton. Any other
 * source is ignored.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListenerT implements ActionListener {
    final ExpressionField owner;

    ForwardingActionListenerT(ExpressionField owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        if (actionEvent.getSource() == ExpressionField.getEditButton(this.owner)) {
            ExpressionField.handleAction(this.owner, actionEvent);
        }
    }
}
