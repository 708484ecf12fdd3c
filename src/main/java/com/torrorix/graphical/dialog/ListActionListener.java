/*
 * Routes the import repository dialog's action events to its static dispatch methods: the browse,
 * cancel and OK buttons, plus selecting either the file or the repository radio button.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListActionListener implements ActionListener {

	final ImportRepositoryDialog owner;

	ListActionListener(ImportRepositoryDialog dialog) {
		super();
		owner = dialog;
	}

	/**
	 * The five checks are independent ifs on source identity, so an event from any other component
	 * passes through without effect.
	 */
	public void actionPerformed(ActionEvent anEvent) {
		if (anEvent.getSource() == ImportRepositoryDialog.browseButtonOf(owner)) {
			ImportRepositoryDialog.dispatchBrowse(owner, anEvent);
		}
		if (anEvent.getSource() == ImportRepositoryDialog.cancelButtonOf(owner)) {
			ImportRepositoryDialog.dispatchCancel(owner, anEvent);
		}
		if (anEvent.getSource() == ImportRepositoryDialog.okButtonOf(owner)) {
			ImportRepositoryDialog.dispatchOk(owner, anEvent);
		}
		if (anEvent.getSource() == ImportRepositoryDialog.fileRadioOf(owner)) {
			ImportRepositoryDialog.dispatchFileSelected(owner, anEvent);
		}
		if (anEvent.getSource() == ImportRepositoryDialog.repositoryRadioOf(owner)) {
			ImportRepositoryDialog.dispatchRepositorySelected(owner, anEvent);
		}
	}

}
