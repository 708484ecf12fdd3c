/*
 * Deletes the version rows selected in the frame's table.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectedRowsListener implements ActionListener
{
	final VersionManagerFrame owner;
	
	SelectedRowsListener(VersionManagerFrame owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent event)
	{
		// These are view indices, and the array is empty when nothing is selected; deleteVersions
		// receives it as is.
		int[] selectedRows = owner.getVersionTable().getSelectedRows();
		owner.deleteVersions(selectedRows);
	}
}
