/*
 * Property-change listener that, for any property fired by its ListenerPanel, refreshes the detail
 * panel and then the extra panel; events from other sources are ignored.
 */
package com.torrorix.graphical.frame.listeners;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Shows the detail and the extra panels of the listener panel again when a
 * property of the panel changes.
 */
class OwnerPropertyListener implements PropertyChangeListener {

	final ListenerPanel owner;

	OwnerPropertyListener(ListenerPanel owner) {
		this.owner = owner;
	}

	public void propertyChange(PropertyChangeEvent event) {
		if (event.getSource() == owner) {
			ListenerPanel.accessUpdateDetailPanel(owner);
			ListenerPanel.accessUpdateExtraPanel(owner);
		}
	}
}
