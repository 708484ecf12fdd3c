/*
 * Key listener for a table: on release of the DELETE key it runs a new ConfirmDeleteAction for the
 * owner and the table, with a built action event whose source is the table; other keys do nothing.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.graphical.component.jtable.ListenerTable;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * On the DEL key, deletes the rows selected in a table of the solution editor, once the user has confirmed it.
 */
final class TableKeyDeleteListener extends KeyAdapter {

	private final MainEditorFrame owner;

	private final ListenerTable table;

	TableKeyDeleteListener(MainEditorFrame owner, ListenerTable table) {
		this.owner = owner;
		this.table = table;
	}

	public void keyReleased(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_DELETE) {
			new ConfirmDeleteAction(owner, table).actionPerformed(
					new ActionEvent(table, ActionEvent.ACTION_PERFORMED, null));
		}
	}
}
