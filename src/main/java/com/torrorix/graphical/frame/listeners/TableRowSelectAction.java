/*
 * Removes the selected row through the owner when the action fires on a JTable.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;

final class TableRowSelectAction extends AbstractAction
{
	final ActionEditFrame owner;

	TableRowSelectAction(ActionEditFrame actioneditframe)
	{
	    owner = actioneditframe;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
	    // The source must be a JTable. getSelectedRow returns -1 when no row is selected, and that
	    // -1 is passed to removeLineAt as it is.
	    owner.removeLineAt(((JTable)actionevent.getSource()).getSelectedRow());
	}

}
