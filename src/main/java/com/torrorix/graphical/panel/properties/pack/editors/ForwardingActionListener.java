/*
 * An action listener tied to one UrlSelectorPanel. It passes an event to the panel's static
 * handleAction only when the event came from the panel's browse button, read through
 * getBrowseButton. Events from other sources are ignored.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener implements ActionListener {
    final UrlSelectorPanel owner;

    ForwardingActionListener(UrlSelectorPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        if (actionEvent.getSource() == UrlSelectorPanel.getBrowseButton(this.owner)) {
            UrlSelectorPanel.handleAction(this.owner, actionEvent);
        }
    }
}
