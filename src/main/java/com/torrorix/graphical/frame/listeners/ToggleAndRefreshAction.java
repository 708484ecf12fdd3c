package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Extérieur :
 * Met à jour {@link PlanAgentFrame l'éditeur d'agent}, puis lui applique l'état de la coche. */
final class ToggleAndRefreshAction implements ActionListener {
	ToggleAndRefreshAction(PlanAgentFrame frame) {
		$frame = frame;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		($frame).setApplyEnabled(true);
		($frame).setWeekDaysEnabled(($frame).exDaysWeekCheck().isSelected());
	}

	final PlanAgentFrame $frame;
}
