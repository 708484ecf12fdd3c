// Stand-in for JIDE Action Framework (outside code no registry serves): only the members this project calls.
package com.jidesoft.action;

import java.awt.Graphics;
import javax.swing.BoxLayout;

/** A command bar that holds the menus of a window. */
public class CommandMenuBar extends CommandBar {
	private boolean paintBackground = true;
	boolean stretch;

	public CommandMenuBar(String key, String title) {
		super(key, title);
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
	}

	public boolean isMenuBar() {
		return true;
	}

	public void setPaintBackground(boolean paintBackground) {
		this.paintBackground = paintBackground;
		setOpaque(paintBackground);
	}

	/** A stretched menu bar takes the whole width of its row. */
	public void setStretch(boolean stretch) {
		this.stretch = stretch;
	}

	protected void paintComponent(Graphics g) {
		if (paintBackground) {
			super.paintComponent(g);
		}
	}
}
