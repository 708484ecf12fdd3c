/*
 * Opens a directory-only chooser that starts at the panel's current path text and, on approval,
 * writes the chosen directory's absolute path back into that field.
 */
package com.torrorix.graphical.contextlist;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

final class FileChooserListener implements ActionListener {
	
	final WsDeployModePanel owner;
	
	FileChooserListener(WsDeployModePanel p) {
		owner = p;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		final JFileChooser chooser = new JFileChooser(WsDeployModePanel.getPathFieldOf(owner)
				.getText());
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// Cancelling or closing the dialog leaves the field unchanged.
		if (chooser.showOpenDialog(owner) == JFileChooser.APPROVE_OPTION) {
			WsDeployModePanel.getPathFieldOf(owner).setText(
					chooser.getSelectedFile().getAbsolutePath());
		}
	}
}
