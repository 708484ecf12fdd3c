package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* ActionListener that cancels any cell edit in progress, then leaves edit mode.
*/
final class CancelEditAndHideListener implements ActionListener {

	final AbstractDataSetFrame owner;
	public void actionPerformed(ActionEvent actionevent) {
		if (owner.getDataTable().getCellEditor() != null)
		{
			owner.getDataTable().getCellEditor().cancelCellEditing();
		}
    	     	owner.setApplyEnabled(false);
	}
	
	CancelEditAndHideListener(AbstractDataSetFrame abstractDataSetFrame) {
		owner = abstractDataSetFrame;
	}
}
