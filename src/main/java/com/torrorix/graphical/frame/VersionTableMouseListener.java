/*
 * Asks the frame to show the version table's popup menu on a popup click. Both press and release
 * are checked because platforms differ in which of them is the popup trigger.
 */
package com.torrorix.graphical.frame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shows the popup menu of the version table.
 */
final class VersionTableMouseListener extends MouseAdapter {

	private final ObjectVersionEditFrame owner;

	VersionTableMouseListener(ObjectVersionEditFrame owner) {
		this.owner = owner;
	}

	public void mousePressed(MouseEvent e) {
		if (e.isPopupTrigger())
			owner.showPopupMenu(e);
	}

	public void mouseReleased(MouseEvent e) {
		if (e.isPopupTrigger())
			owner.showPopupMenu(e);
	}
}
