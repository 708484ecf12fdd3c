/*
 * One listener object serves a ConnectPanel's three buttons and its password field: action events
 * and key releases are matched by source identity and passed to the panel's handler for that
 * component, while key presses and typed keys are ignored.
 */
package com.torrorix.graphical.connect.mode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class SchemaActionListener
        implements ActionListener, KeyListener {
    SchemaActionListener(ConnectPanel parent) {
        this.parent = parent;
    }

    /**
     * Each check is independent, so an event from a component that is none of the three buttons
     * simply falls through every test.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        if (actionEvent.getSource() == ConnectPanel.accessDriverButton(parent)) {
            ConnectPanel.accessDriverAction(parent, actionEvent);
        }

        if (actionEvent.getSource() == ConnectPanel.accessUrlButton(parent)) {
            ConnectPanel.accessUrlAction(parent, actionEvent);
        }

        if (actionEvent.getSource() == ConnectPanel.accessEditButton(parent)) {
            ConnectPanel.accessEditAction(parent, actionEvent);
        }
    }

    public void keyPressed(KeyEvent keyEvent) {
    }

    public void keyReleased(KeyEvent keyEvent) {
        if (keyEvent.getSource() == ConnectPanel.accessPasswordField(parent)) {
            ConnectPanel.accessPasswordKey(parent, keyEvent);
        }
    }

    public void keyTyped(KeyEvent keyEvent) {
    }

    final ConnectPanel parent;
}
