/*
 * After each key release it refreshes the search button's state, and on Enter it then clicks that
 * button programmatically, acting on the state just refreshed.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class SearchKeyAdapter extends KeyAdapter {

	final StatusIconSet owner;

	SearchKeyAdapter(StatusIconSet dialog) {
		super();
		owner = dialog;
	}

	public void keyReleased(KeyEvent e) {
		super.keyReleased(e);
		StatusIconSet.refreshSearchButton(owner);
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			StatusIconSet.rawSearchButton(owner).doClick();
		}
	}

}
