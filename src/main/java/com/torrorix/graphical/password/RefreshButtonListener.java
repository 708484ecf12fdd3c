/*
 * Reloads the owner panel's policy table on every action, whatever its source. The listener holds
 * nothing but that panel.
 */
package com.torrorix.graphical.password;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is the listener for the button that reloads the policy table.
 */
final class RefreshButtonListener implements ActionListener {
	final PwdPolicyListPanel owner;

	RefreshButtonListener(final PwdPolicyListPanel ownerPanel) {
		super();
		this.owner = ownerPanel;
	}

	@Override
	public void actionPerformed(final ActionEvent event) {
		this.owner.refreshTable();
	}
}
