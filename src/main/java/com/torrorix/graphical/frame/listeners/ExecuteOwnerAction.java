/*
 * Delegates every action event to the static PlanAgentFrame.execute, passing the frame given at
 * construction; the event itself is not used.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Extérieur :
 * l'instruction correspond à {@link PlanAgentFrame#execute(PlanAgentFrame)} */
final class ExecuteOwnerAction implements ActionListener {
	ExecuteOwnerAction(PlanAgentFrame frame) {
		$frame = frame;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		PlanAgentFrame.execute($frame);
	}

	final PlanAgentFrame $frame;
}
