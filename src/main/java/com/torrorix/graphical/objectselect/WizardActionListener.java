/*
 * Forwards button clicks to a WizardDialog. The event source is compared by identity with the
 * dialog's Next, Previous, Cancel and Finish buttons, fetched through its static accessors, and
 * the matching dispatch method runs.
 */
package com.torrorix.graphical.objectselect;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WizardActionListener implements ActionListener {

	final WizardDialog dialog;

	WizardActionListener(WizardDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent event) {

		if (event.getSource() == WizardDialog.getNextButton(dialog)) {
			WizardDialog.dispatchNext(dialog, event);
		}

		if (event.getSource() == WizardDialog.getPreviousButton(dialog)) {
			WizardDialog.dispatchPrevious(dialog, event);
		}

		if (event.getSource() == WizardDialog.getCancelButton(dialog)) {
			WizardDialog.dispatchCancel(dialog, event);
		}

		if (event.getSource() == WizardDialog.getFinishButton(dialog)) {
			WizardDialog.dispatchFinish(dialog, event);
		}
	}
}
