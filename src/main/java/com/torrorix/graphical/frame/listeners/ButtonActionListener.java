/*
 * Forwards every action event from its source, unchanged, to the connection editor's row removal
 * handler.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ButtonActionListener implements ActionListener {

    final ConnectEditor owner;

    ButtonActionListener(ConnectEditor parent) {
        owner = parent;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.onRemoveRows(event);
    }
}
