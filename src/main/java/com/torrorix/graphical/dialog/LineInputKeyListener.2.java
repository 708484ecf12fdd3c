package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LineInputKeyListener implements ActionListener
{
	final VersionManagerFrame owner;
	
	LineInputKeyListener(VersionManagerFrame owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent event)
	{
		int[] selectedRows = owner.getVersionTable().getSelectedRows();
		owner.deleteVersions(selectedRows);
	}
}
