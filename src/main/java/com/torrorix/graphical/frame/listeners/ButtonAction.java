/*
 * Runs the whole text of the area as one query on a connection of the session task, with a wait
 * cursor shown meanwhile.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsQuery;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextArea;

/**
 *  Link button of the session task editor: runs the text of its area on the
 *  connection of the task, the source one (0) or the target one (1).
 */
final class ButtonAction implements ActionListener {

	final ScriptEditorPanel panel;
	final JTextArea area;
	final int side;

	ButtonAction(ScriptEditorPanel panel, JTextArea area, int side) {
		this.panel = panel;
		this.area = area;
		this.side = side;
	}

	public void actionPerformed(ActionEvent event) {
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		SnpsQuery query = new SnpsQuery();
		try {
			// Side 0 picks the column connection, and any other value picks the definition
			// connection.
			SnpsConnection connection =
				side == 0
					? panel.getColConnection(panel.getSessTask())
					: panel.getDefConnection(panel.getSessTask());
			connection.connect();
			query.setDbConnection(connection);
			// The text is read when the button is clicked, so it reflects the user's latest edits.
			query.setSqlTxt(area.getText());
			query.execute();
			query.close();
		} catch (Throwable e) {
			ScriptEditorPanel.handleError(panel, e);
		} finally {
			// Runs in finally so the wait cursor is cleared even after an error.
			panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
}
