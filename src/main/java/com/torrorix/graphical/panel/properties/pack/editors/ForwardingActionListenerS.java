/*
 * An action listener tied to one StepExpressionField. It passes an event to the field's static
 * handleAction only when the event's source is the field's edit button, read through
 * getEditButton. Any other source is ignored.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListenerS implements ActionListener {
    final StepExpressionField owner;

    ForwardingActionListenerS(StepExpressionField owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        if (actionEvent.getSource() == StepExpressionField.getEditButton(this.owner)) {
            StepExpressionField.handleAction(this.owner, actionEvent);
        }
    }
}
