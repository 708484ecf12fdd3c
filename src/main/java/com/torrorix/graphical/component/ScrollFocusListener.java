/*
 * One object serves as the adjustment, focus and property-change listener of a ScrollTextPanel. It
 * checks each event's source against the panel's scroll bar or text field through the static
 * accessors before handing the event to the matching static dispatch method.
 */
package com.torrorix.graphical.component;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Keeps the scroll bar and the text field of a ScrollTextPanel in step.
 */
final class ScrollFocusListener implements AdjustmentListener, FocusListener, PropertyChangeListener
{
	final ScrollTextPanel owner;

	ScrollFocusListener(ScrollTextPanel owner)
	{	this.owner = owner;
	}

	public void adjustmentValueChanged(AdjustmentEvent e)
	{	if (e.getSource() == ScrollTextPanel.accessScrollBar(owner))
			ScrollTextPanel.dispatchAdjustment(owner, e);
	}

	/**
	 * Gaining focus needs no action; only losing it is passed on.
	 */
	public void focusGained(FocusEvent e)
	{
	}

	public void focusLost(FocusEvent e)
	{	if (e.getSource() == ScrollTextPanel.accessTextField(owner))
			ScrollTextPanel.dispatchFocus(owner, e);
	}

	public void propertyChange(PropertyChangeEvent e)
	{	if (e.getSource() == ScrollTextPanel.accessScrollBar(owner))
			ScrollTextPanel.dispatchPropertyChange(owner, e);
	}
}
