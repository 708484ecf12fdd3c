/*
 * Handles two kinds of event for one ActionPanel. Action events trigger the pick only when they
 * come from its pick button. Property changes fired by the panel itself, whatever the property,
 * refresh its detail and then its preview, in that order.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listener of the action panel: runs the pick button, and shows the detail and
 * the preview again when a property of the panel changes.
 */
class ActionPropertyListener implements ActionListener, PropertyChangeListener {

    final ActionPanel owner;

    ActionPropertyListener(ActionPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == ActionPanel.pickButtonOf(owner)) {
            ActionPanel.dispatchPick(owner, event);
        }
    }

    public void propertyChange(PropertyChangeEvent event) {
        if (event.getSource() == owner) {
            ActionPanel.refreshDetailOf(owner);
            ActionPanel.refreshPreviewOf(owner);
        }
    }
}
