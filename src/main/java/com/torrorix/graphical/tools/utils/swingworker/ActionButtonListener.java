/*
 * Reads the number typed in the demo frame and, if it is a whole number, builds a new worker of
 * the chosen kind and starts it. Otherwise it shows the parse error in the result field.
 */
package com.torrorix.graphical.tools.utils.swingworker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Starts the worker chosen in the demo frame: the counting one when the first radio
 * button is selected, else the timed one, with the number typed in the value field.
 */
final class ActionButtonListener implements ActionListener {
	final DemoFrame owner;

	ActionButtonListener(DemoFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		int exercise;
		try {
			// Trimming lets " 5 " parse as 5. An empty or non-numeric field throws, and only the
			// exception's message is shown; no worker starts.
			exercise = Integer.parseInt(DemoFrame.getValueFieldOf(owner).getText().trim());
		} catch (NumberFormatException ex) {
			DemoFrame.getResultFieldOf(owner).setText(ex.getMessage());
			return;
		}
		ProgressWorker worker = DemoFrame.getRadioButtonOf(owner).isSelected()
				? owner.createProgressWorker(exercise) : owner.createTimedWorker(exercise);
		worker.execute();
	}
}
