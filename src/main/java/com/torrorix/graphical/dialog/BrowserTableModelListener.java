/*
 * Keeps a confirm action enabled only while the owning dialog's table model holds at least one
 * object, checking again on every table change.
 */
package com.torrorix.graphical.dialog;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class BrowserTableModelListener implements TableModelListener {

	final ConfirmAction owner;

	BrowserTableModelListener(ConfirmAction action) {
		super();
		owner = action;
	}

	public void tableChanged(TableModelEvent tme) {
		owner.setEnabled(! ConfirmAction.getOwner(owner).getTableModel().getObjects().isEmpty());
	}

}
