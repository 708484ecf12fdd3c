/*
 * Reloads the owning dialog's locked objects whenever the watched item changes state, on both
 * selection and deselection events.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class CheckboxChangeListener implements ItemListener {

	final UnlockObjectsDialog owner;

	CheckboxChangeListener(UnlockObjectsDialog dialog) {
		super();
		owner = dialog;
	}

	public void itemStateChanged(ItemEvent e) {
		owner.refreshLockedObjects();
	}

}
