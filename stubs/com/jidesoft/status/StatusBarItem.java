// Stand-in for JIDE Components status bar (outside code no registry serves): only the members this project calls.
package com.jidesoft.status;

import java.awt.BorderLayout;
import javax.swing.BorderFactory;
import javax.swing.JPanel;

/** One bevelled cell of a status bar. */
public class StatusBarItem extends JPanel {
	public StatusBarItem() {
		this("");
	}

	public StatusBarItem(String name) {
		super(new BorderLayout());
		setName(name);
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 1, 0, 1), BorderFactory.createLoweredBevelBorder()));
	}
}
