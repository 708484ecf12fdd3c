/*
 * Each click flips the dockable frame between visible and hidden, based on its state at that
 * moment, so the button needs no state of its own.
 */
package com.torrorix.graphical.frame;

import com.jidesoft.docking.DockableFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows or hides a dockable frame from its toggle button.
 */
final class ToggleDockableAction implements ActionListener {

	private final DockableFrame frame;

	ToggleDockableAction(DockableFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		frame.setVisible(!frame.isVisible());
	}
}
