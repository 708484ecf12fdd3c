/*
 * Fills the repository connection dialog's driver field with the name of the driver chosen in the
 * driver combo box.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.dbobj.SnpDriver;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DriverNameListener implements ActionListener {

	final RepositoryConnectDialog owner;

	DriverNameListener(RepositoryConnectDialog dialog) {
		super();
		owner = dialog;
	}

	public void actionPerformed(ActionEvent anEvent) {
		// The combo box's first entry has no matching driver, hence the offset.
		try {
			SnpDriver d =
				(SnpDriver) RepositoryConnectDialog.peekDriverList( owner )
						.get( RepositoryConnectDialog.peekDriverComboBox( owner ).getSelectedIndex() -1 );
			RepositoryConnectDialog.peekDriverField( owner ).setText( d.getDriverName());
		} catch (Exception e) {
			RepositoryConnectDialog.peekDriverField( owner ).setText("");
		}
	}
	
}
