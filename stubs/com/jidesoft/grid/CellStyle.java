// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import java.awt.Color;

/** Colours and alignment given to a cell by a StyleModel (null or -1: leave as rendered). */
public class CellStyle {
	private Color background;
	private Color foreground;
	private int horizontalAlignment = -1;

	public void setBackground(Color background) {
		this.background = background;
	}

	public void setForeground(Color foreground) {
		this.foreground = foreground;
	}

	public void setHorizontalAlignment(int horizontalAlignment) {
		this.horizontalAlignment = horizontalAlignment;
	}

	/** Gives the rendered component this style (selected cells keep their selection colours). */
	void applyTo(java.awt.Component component, boolean selected) {
		if (!selected && background != null) {
			component.setBackground(background);
		}
		if (!selected && foreground != null) {
			component.setForeground(foreground);
		}
		if (horizontalAlignment != -1 && component instanceof javax.swing.JLabel) {
			((javax.swing.JLabel) component).setHorizontalAlignment(horizontalAlignment);
		}
	}
}
