package com.torrorix.graphical.dialog;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class SearchKeyAdapter extends KeyAdapter {

	final OpenToolDialog owner;

	SearchKeyAdapter(OpenToolDialog dialog) {
		super();
		owner = dialog;
	}

	/**
	 * The refresh runs first so the Enter click sees the search button's updated enabled state.
	 */
	public void keyReleased(KeyEvent e) {
		super.keyReleased(e);
		OpenToolDialog.refreshSearchButton(owner);
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			OpenToolDialog.rawSearchButton(owner).doClick();
		}
	}

}
