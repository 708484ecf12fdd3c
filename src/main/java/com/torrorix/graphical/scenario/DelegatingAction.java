/*
 * Wraps another Swing action so it can sit in a menu or button of its own. The constructor copies
 * the delegate's name, icon, tooltip text and enabled state, and clicks go straight to the
 * delegate.
 */
package com.torrorix.graphical.scenario;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Shows an action of the scenario panel in a menu or a button of its own: takes the
 * name, icon and enabled state of the action and runs it.
 */
final class DelegatingAction extends AbstractAction implements PropertyChangeListener
{
	final ScenarioPanel panel;
	private final Action delegate;

	DelegatingAction(ScenarioPanel scenariopanel, Action action)
	{
		super((String) action.getValue(Action.NAME), (javax.swing.Icon) action.getValue(Action.SMALL_ICON));
		panel = scenariopanel;
		delegate = action;
		putValue(Action.SHORT_DESCRIPTION, action.getValue(Action.SHORT_DESCRIPTION));
		setEnabled(action.isEnabled());
		// Registering makes the delegate hold a reference to this wrapper, so the wrapper lives as
		// long as the delegate does and later enabled changes reach it.
		action.addPropertyChangeListener(this);
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		delegate.actionPerformed(actionevent);
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
		// Only the enabled property is followed, so a later change of the delegate's name or icon
		// is not copied. The state is read back from the delegate rather than from the event, so
		// both always agree.
		if ("enabled".equals(evt.getPropertyName()))
			setEnabled(delegate.isEnabled());
	}
}
