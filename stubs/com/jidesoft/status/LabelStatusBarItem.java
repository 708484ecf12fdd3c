// Stand-in for JIDE Components status bar (outside code no registry serves): only the members this project calls.
package com.jidesoft.status;

import java.awt.BorderLayout;
import javax.swing.JLabel;

/** Status bar cell showing a text. */
public class LabelStatusBarItem extends StatusBarItem {
	private final JLabel label = new JLabel(" ");

	public LabelStatusBarItem() {
		this("");
	}

	public LabelStatusBarItem(String name) {
		super(name);
		add(label, BorderLayout.CENTER);
	}

	public void setText(String text) {
		label.setText(text);
	}
}
