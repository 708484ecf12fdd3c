/*
 * Deletes the selected table rows only after the user confirms in a dialog. The deletion runs as a
 * DeleteRowsTask under the split frame's glass pane and progress bar.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.graphical.component.jtable.ListenerTable;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Deletes the rows selected in a table of the solution editor, once the user has confirmed it.
 */
final class ConfirmDeleteAction implements ActionListener {

	static Class connectionClass;

	static Class paramArrayClass;

	static Class tokenClass;

	private final MainEditorFrame owner;

	final ListenerTable table;

	ConfirmDeleteAction(MainEditorFrame owner, ListenerTable table) {
		this.owner = owner;
		this.table = table;
	}

	/**
	 * Lets DeleteRowsTask, which is given this action, reach the owning frame.
	 */
	static MainEditorFrame getOwner(ConfirmDeleteAction action) {
		return action.owner;
	}

	public void actionPerformed(ActionEvent e) {
		// With no row selected, no question is asked and nothing runs.
		if (table.getSelectedRowCount() == 0)
			return;
		// Only OK proceeds; Cancel or closing the dialog deletes nothing.
		if (JOptionPane.showConfirmDialog(owner, SnpResEditFrame.getString(decode("")), SnpResEditFrame.getString(decode("")),
				JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
			SnpsSwingUtilities.executeWithGlassPane(new DeleteRowsTask(this, owner.getSplitFrame().getProgress()), owner.getSplitFrame());
		}
	}

	private static String decode(String s) {
		return s;
	}
}
