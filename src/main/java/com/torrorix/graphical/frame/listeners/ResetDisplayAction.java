/*
 * Calls applyCardSelection on the PlanAgentFrame for every action event, ignoring the event; it
 * does the same as ResetValueAction.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Extérieur :
 * l'instruction correspond à {@link PlanAgentFrame#resetValues()}. */
final class ResetDisplayAction implements ActionListener {
	ResetDisplayAction(PlanAgentFrame frame) {
		$frame = frame;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		($frame).applyCardSelection();
	}

	final PlanAgentFrame $frame;
}
