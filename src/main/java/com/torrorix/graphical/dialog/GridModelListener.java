/*
 * Enables the apply action exactly when the owning dialog's table model has objects, checked again
 * on each table model change event.
 */
package com.torrorix.graphical.dialog;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class GridModelListener implements TableModelListener {

	final ApplyAction2 owner;

	GridModelListener(ApplyAction2 action) {
		super();
		owner = action;
	}

	public void tableChanged(TableModelEvent tme) {
		owner.setEnabled(! ApplyAction2.getOwner(owner).getTableModel().getObjects().isEmpty());
	}

}
