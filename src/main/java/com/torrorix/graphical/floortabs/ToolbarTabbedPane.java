package com.torrorix.graphical.floortabs;

import com.jidesoft.pane.FloorTabbedPane;

import javax.swing.AbstractButton;
import javax.swing.Action;

final class ToolbarTabbedPane extends FloorTabbedPane
{
	final ToolTabPanel options;

	ToolbarTabbedPane(ToolTabPanel option)
	{
		options = option;
	}

	/**
	 * Creates the button shown for each tab.
	 * @param action
	 * @return AbstractButton
	 */
	protected AbstractButton createButton(Action action)
	{
		// Every tab button gets this pane's panel, so all tabs report to the same owner.
		return new ToolbarTabButton(options, action);
	}
}
