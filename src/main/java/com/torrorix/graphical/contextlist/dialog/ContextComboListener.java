/*
 * On each DESELECTED event, takes the combo's newly selected name and skips null and
 * BoundComboBox.nullLabel. It then asks the dialog to validate the change, which may prompt for a
 * password. Only on success does it store the name in the saved context parameter, and only if
 * that parameter exists.
 */
package com.torrorix.graphical.contextlist.dialog;

import com.torrorix.graphical.component.BoundComboBox;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ContextComboListener implements ItemListener {
	final ContextDialog dialog;
	ContextComboListener(ContextDialog dialog) {
		this.dialog = dialog;
	}
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.DESELECTED) {
			final String contextName = (String) ContextDialog.accessContextCombo(dialog)
				.getSelectedItem();
			if (contextName != null
				&& !contextName.equals(BoundComboBox.nullLabel))
				if (dialog.validateContextChange(dialog, e))
					if (ContextDialog.accessSavedContextParam(dialog) != null) {
						ContextDialog.accessSavedContextParam(dialog).setValue(
							(String) ContextDialog.accessContextCombo(dialog).getSelectedItem());
					}
		}
	}
}
