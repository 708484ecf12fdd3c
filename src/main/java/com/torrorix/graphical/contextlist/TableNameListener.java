/*
 * On its action, refreshes the table panel's enabled state and then fills default names from the
 * bound table's name.
 */
package com.torrorix.graphical.contextlist;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TableNameListener implements ActionListener {
	
	final TableWsNamePanel owner;
	
	TableNameListener(TableWsNamePanel p) {
		owner = p;
	}
	
	@Override
	public void actionPerformed(ActionEvent evt) {
		TableWsNamePanel.refreshEnabled(owner);
		// The bound object must be an SnpTable, or this cast throws.
		final GeneratedSnpTable t = (SnpTable) owner.getBoundObject();
		try {
			owner.fillDefaultNames(t.getTableName());
		} catch (SecurityAccessException e) {
			// A security access failure while filling names is rethrown as an unchecked exception.
			throw new SnpsRuntimeException(e);
		}
	}
}
