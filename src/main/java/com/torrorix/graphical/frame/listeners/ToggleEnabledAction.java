package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Intérieur :
 * Active ou désactive la saisie de la valeur selon la coche courante, vide le champ
 * et marque {@link PlanAgentFrame l'éditeur} comme modifié. */
final class ToggleEnabledAction implements ActionListener {
	ToggleEnabledAction(PlanAgentFrame frame) {
		$frame = frame;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		($frame).labelWrapPanel().setEnabled(($frame).exDaysMonthCheck().isSelected());
		($frame).exDaysMonthField().setEnabled(($frame).exDaysMonthCheck().isSelected());
		($frame).exDaysMonthField().setText("");
		($frame).setApplyEnabled(true);
	}

	final PlanAgentFrame $frame;
}
