/*
 * Serves a DwgJournalizeInfosPanel as both action and key listener. Button actions go to the add
 * or remove dispatcher, chosen by the identity of the source. Key releases in the subscriber field
 * go to its key dispatcher. Key presses and typed keys use KeyAdapter's empty defaults.
 */
package com.torrorix.graphical.panel.properties.pack;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Routes the button and key events of a DwgJournalizeInfosPanel.
 */
class JournalizeEventHandler extends KeyAdapter implements ActionListener {

	final DwgJournalizeInfosPanel owner;

	JournalizeEventHandler(DwgJournalizeInfosPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == DwgJournalizeInfosPanel.addButtonOf(owner))
			DwgJournalizeInfosPanel.dispatchAdd(owner, e);
		if (e.getSource() == DwgJournalizeInfosPanel.removeButtonOf(owner))
			DwgJournalizeInfosPanel.dispatchRemove(owner, e);
	}

	public void keyReleased(KeyEvent e) {
		if (e.getSource() == DwgJournalizeInfosPanel.subscriberFieldOf(owner))
			DwgJournalizeInfosPanel.dispatchSubscriberKey(owner, e);
	}
}
