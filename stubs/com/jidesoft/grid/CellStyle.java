// Stand-in for JIDE Grids (outside code no registry serves): only the members this project calls.
package com.jidesoft.grid;

import java.awt.Color;
import java.awt.Font;

/** Colours, font and alignment given to a cell by a StyleModel (null or -1: leave as rendered). */
public class CellStyle {
	private Color background;
	private Color foreground;
	private Font font;
	private int horizontalAlignment = -1;

	public Color getBackground() {
		return background;
	}

	public void setBackground(Color background) {
		this.background = background;
	}

	public Color getForeground() {
		return foreground;
	}

	public void setForeground(Color foreground) {
		this.foreground = foreground;
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public int getHorizontalAlignment() {
		return horizontalAlignment;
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
		if (font != null) {
			component.setFont(font);
		}
		if (horizontalAlignment != -1 && component instanceof javax.swing.JLabel) {
			((javax.swing.JLabel) component).setHorizontalAlignment(horizontalAlignment);
		}
	}
}
