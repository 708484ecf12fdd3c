/*
 * Passes action events to ModelEditPanel.handleActionOn for its owner only when the source is the
 * very object returned by getSubmitButtonOf(owner).
 */
package com.torrorix.graphical.component.binding;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener implements ActionListener {
	final ModelEditPanel owner;


	ForwardingActionListener(ModelEditPanel jpm) {
		owner = jpm;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == ModelEditPanel.getSubmitButtonOf(owner)) {
			ModelEditPanel.handleActionOn(owner, e);
		}
	}
}
