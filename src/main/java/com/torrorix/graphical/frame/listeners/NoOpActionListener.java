/*
 * Accepts action events from a PlanAgentFrame and does nothing with them; the stored frame is
 * never read.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Intérieur :
 * Absolument vide */
final class NoOpActionListener implements ActionListener {
	NoOpActionListener(PlanAgentFrame frame) {
		$frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {}

	final PlanAgentFrame $frame;
}
