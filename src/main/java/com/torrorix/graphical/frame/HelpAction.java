/*
 * Serves the F1 action of an edit frame through the help action of com.torrorix.graphical.action,
 * which is named in full because this class has the same simple name.
 */
package com.torrorix.graphical.frame;

import com.torrorix.graphical.frame.module.SnpsSplitFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Shows the help page of an edit frame (F1 key of the frame).
 */
final class HelpAction extends AbstractAction {

	private final SnpsEditorDesktop desktop;

	private final SnpsSplitFrame splitFrame;

	private final ObjectVersionEditFrame editFrame;

	HelpAction(SnpsEditorDesktop desktop, SnpsSplitFrame splitFrame, ObjectVersionEditFrame editFrame) {
		this.desktop = desktop;
		this.splitFrame = splitFrame;
		this.editFrame = editFrame;
	}

	public void actionPerformed(ActionEvent e) {
		// The frame's name is read at each call, so a renamed frame opens the page for its current
		// name.
		new com.torrorix.graphical.action.HelpAction(splitFrame, editFrame.getName()).actionPerformed(e);
	}
}
