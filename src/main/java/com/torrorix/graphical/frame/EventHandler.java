/*
 * Forwards every action event to handleAction whatever its source, and only the window-closing
 * event to handleWindow; other window events are ignored.
 */
package com.torrorix.graphical.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Passes the button and window events of the query frame to it.
 */
final class EventHandler extends WindowAdapter implements ActionListener {

	private final MainFrame owner;

	EventHandler(MainFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.handleAction(e);
	}

	public void windowClosing(WindowEvent e) {
		owner.handleWindow(e);
	}
}
