package com.torrorix.graphical.context;

import com.torrorix.graphical.userparam.SnpsUserParam;

import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A listener for the variation of row limit.
 */
final class RowLimitListener implements ChangeListener {

	final DataToolbar owner;

	/**
	 * Reference to row limit parameter
	 */
	private final SnpsUserParam rowLimit;
	
	RowLimitListener(DataToolbar owner, SnpsUserParam rowLimit) {
		this.owner = owner;
		this.rowLimit = rowLimit;
	}

	/**
	 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
	 */
	public void stateChanged(ChangeEvent e) {
		//Get new row limit and store it in the parameter.
		if (rowLimit != null)
			rowLimit.setValue(((JSpinner)e.getSource()).getValue().toString());
	}
}
