/*
 * Replaces the default icon placement: after every iconify or deiconify, all iconified frames of
 * the pane are laid out again in rows from the bottom left, walking the pane's frame list in
 * order.
 */
package com.torrorix.tools.swing;

import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.DefaultDesktopManager;
import javax.swing.JInternalFrame;

/**
 * Desktop manager of a DropDesktopPane: the icons of iconified frames are lined up
 * from the bottom left corner, in the order the frames were added.
 */
class IconArrangeDesktopManager extends DefaultDesktopManager {

	private final DropDesktopPane pane;

	IconArrangeDesktopManager(DropDesktopPane pane) {
		this.pane = pane;
	}

	public void iconifyFrame(JInternalFrame f) {
		super.iconifyFrame(f);
		arrangeIcons();
	}

	public void deiconifyFrame(JInternalFrame f) {
		super.deiconifyFrame(f);
		arrangeIcons();
	}

	private void arrangeIcons() {
		int x = 0;
		int y = pane.getHeight();
		for (Iterator i = DropDesktopPane.framesOf(pane).iterator(); i.hasNext();) {
			JInternalFrame frame = (JInternalFrame) i.next();
			if (!frame.isIcon())
				continue;
			JInternalFrame.JDesktopIcon icon = frame.getDesktopIcon();
			Dimension size = icon.getPreferredSize();
			// Wraps to a new row above when the next icon would pass the right edge; the x > 0
			// check keeps an icon wider than the pane at the start of the current row. Example:
			// 160-pixel icons in a 400-pixel pane fit two per row.
			if (x > 0 && x + size.width > pane.getWidth()) {
				x = 0;
				y -= size.height;
			}
			icon.setBounds(x, y - size.height, size.width, size.height);
			x += size.width;
		}
	}
}
