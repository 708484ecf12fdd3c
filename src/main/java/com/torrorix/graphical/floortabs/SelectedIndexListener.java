/*
 * On every selection change, copies the tabbed pane's selected index into the panel's user
 * parameter as a decimal string.
 */
package com.torrorix.graphical.floortabs;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SelectedIndexListener implements ChangeListener
{
	final ToolTabPanel options;

	SelectedIndexListener(ToolTabPanel option)
	{
		options = option;
	}

	public void stateChanged(ChangeEvent e)
	{
		// With no parameter set, changes are ignored.
		if (options.userParam != null)
			options.userParam.setValue(String.valueOf(options.tabbedPane.getSelectedIndex()));
	}
}
