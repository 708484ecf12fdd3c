/*
 * Each click puts a new SolutionSynchronizer, built on the owner's repository connection, into the
 * owner's currentPanel and then starts it. The owner can therefore reach the synchroniser while it
 * runs.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.graphical.component.SolutionSynchronizer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Compares the solution with the repository; the synchroniser then opens the dialog where the user picks the changes.
 */
final class CreateDialogAction implements ActionListener {

	private final MainEditorFrame owner;

	CreateDialogAction(MainEditorFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.currentPanel = new SolutionSynchronizer(owner.repositoryConnection, owner);
		owner.currentPanel.start();
	}
}
