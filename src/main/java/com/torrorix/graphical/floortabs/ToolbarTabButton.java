/*
 * Tab button for the floor tabbed pane, built from the tab's Action and styled with left
 * alignment, a five-pixel left inset and an opaque background.
 */
package com.torrorix.graphical.floortabs;

import com.jidesoft.swing.JideButton;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.SwingConstants;
import javax.swing.plaf.UIResource;

class ToolbarTabButton extends JideButton implements UIResource
{
	final ToolTabPanel options;

	/**
	 * @param option
	 * @param action
	 */
	public ToolbarTabButton(ToolTabPanel option, Action action)
	{
		super(action);
		
		options = option;
		
		setButtonStyle(1);
		setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		setHorizontalAlignment(SwingConstants.LEFT);
		setOpaque(true);
		
		// Reapplies the look-and-feel after these settings.
		updateUI();
	}
}
