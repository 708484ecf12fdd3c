// Stand-in for JIDE Action Framework (outside code no registry serves): only the members this project calls.
package com.jidesoft.action;

import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/** A tool bar of command buttons. */
public class CommandBar extends DockableBar {
	public CommandBar() {
		super();
	}

	public CommandBar(String key) {
		super(key);
	}

	public CommandBar(String key, String title) {
		super(key, title);
	}

	public boolean isMenuBar() {
		return false;
	}

	public void addSeparator() {
		JSeparator separator = new JSeparator(SwingConstants.VERTICAL);
		separator.setPreferredSize(new java.awt.Dimension(4, 20));
		add(separator);
	}
}
