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

    public void actionPerformed(ActionEvent actionEvent) {
        if (actionEvent.getSource() == ConnectPanel.peekDriverButton(parent)) {
            ConnectPanel.forwardDriverAction(parent, actionEvent);
        }

        if (actionEvent.getSource() == ConnectPanel.peekUrlButton(parent)) {
            ConnectPanel.forwardUrlAction(parent, actionEvent);
        }

        if (actionEvent.getSource() == ConnectPanel.peekEditButton(parent)) {
            ConnectPanel.forwardEditAction(parent, actionEvent);
        }
    }

    public void keyPressed(KeyEvent keyEvent) {
    }

    public void keyReleased(KeyEvent keyEvent) {
        if (keyEvent.getSource() == ConnectPanel.peekPasswordField(parent)) {
            ConnectPanel.forwardPasswordKey(parent, keyEvent);
        }
    }

    public void keyTyped(KeyEvent keyEvent) {
    }

    final ConnectPanel parent;
}
