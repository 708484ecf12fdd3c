package com.torrorix.graphical.frame;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Refreshes the version label of an edit frame when another tab is selected.
 */
final class TabChangeListener implements ChangeListener {

	private final ObjectVersionEditFrame owner;

	TabChangeListener(ObjectVersionEditFrame owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent e) {
		owner.refreshVersionLabel();
	}
}
