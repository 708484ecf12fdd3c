/*
 * Forwards every item event of a combo box to its EditorTable, passing the combo box itself as the
 * changed source.
 */
package com.torrorix.graphical.component;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Tells an EditorTable that a value was picked in the combo box of one of its columns.
 */
final class ComboSelectionListener implements ItemListener
{
	final EditorTable owner;

	ComboSelectionListener(EditorTable owner)
	{	this.owner = owner;
	}

	/**
	 * There is no state check, so deselection and selection events both reach onValueChanged.
	 */
	public void itemStateChanged(ItemEvent event)
	{	owner.onValueChanged(event.getSource());
	}
}
