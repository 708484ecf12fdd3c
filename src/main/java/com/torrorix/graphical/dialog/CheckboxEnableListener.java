/*
 * Makes the path field's enabled state follow the enable checkbox: each action reads the current
 * selection, so checking enables the field and unchecking disables it.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CheckboxEnableListener implements ActionListener {

	final ObjectListDialog2 owner;

	CheckboxEnableListener(ObjectListDialog2 dialog) {
		super();
		owner = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		if (ObjectListDialog2.getEnableCheckBoxOf(owner).isSelected()) {
			ObjectListDialog2.getPathFieldOf(owner).setEnabled(true);
		} else {
			ObjectListDialog2.getPathFieldOf(owner).setEnabled(false);
		}
	}

}
