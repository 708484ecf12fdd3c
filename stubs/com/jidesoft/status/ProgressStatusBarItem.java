// Stand-in for JIDE Components status bar (outside code no registry serves): only the members this project calls.
package com.jidesoft.status;

import java.awt.BorderLayout;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/** Status bar cell with a status text and a progress bar (which can show a text of its own). */
public class ProgressStatusBarItem extends StatusBarItem {
	private final JProgressBar progressBar = new JProgressBar();
	private final JLabel statusLabel = new JLabel();

	public ProgressStatusBarItem() {
		super("Progress");
		add(statusLabel, BorderLayout.WEST);
		add(progressBar, BorderLayout.CENTER);
	}

	public void setStatus(String status) {
		statusLabel.setText(status);
	}

	public void setProgressStatus(String status) {
		progressBar.setString(status);
	}

	public JProgressBar getProgressBar() {
		return progressBar;
	}
}
