/*
 * On every action, fires the panel's tool event for the OptionItem bound at construction, just as
 * ChoiceActionListener does.
 */
package com.torrorix.graphical.floortabs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectionActionListener implements ActionListener
{
	final ToolTabPanel options;

	private final OptionItem item;

	SelectionActionListener(ToolTabPanel option, OptionItem item)
	{
		options = option;
		this.item = item;
	}

	public void actionPerformed(ActionEvent e)
	{
		options.fireToolEvent(item);
	}

}
