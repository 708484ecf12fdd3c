// Stand-in for JIDE Components status bar (outside code no registry serves): only the members this project calls.
package com.jidesoft.status;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/** A row of status bar items at the bottom of a window. */
public class StatusBar extends JPanel {
	public StatusBar() {
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
	}
}
