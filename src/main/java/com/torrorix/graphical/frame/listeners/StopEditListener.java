package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* ActionListener that commits any cell edit in progress, then leaves edit mode.
*/
final class StopEditListener implements ActionListener {

	final AbstractDataSetFrame owner;
	public void actionPerformed(ActionEvent actionevent) {
		if (owner.getDataTable().getCellEditor() != null)
		{
			owner.getDataTable().getCellEditor().stopCellEditing();
		}
    	     	owner.setApplyEnabled(false);
	}
	
	StopEditListener(AbstractDataSetFrame abstractDataSetFrame) {
		owner = abstractDataSetFrame;
	}
}
