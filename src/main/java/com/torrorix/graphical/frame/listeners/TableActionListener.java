/*
 * Sends every action event from its source, together with the event, to the connection editor's
 * row-adding handler through a static accessor.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TableActionListener implements ActionListener {

    final ConnectEditor owner;

    TableActionListener(ConnectEditor parent) {
        owner = parent;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ConnectEditor.invokeAddRow(owner, event);
    }
}
