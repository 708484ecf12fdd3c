/*
 * Both methods do nothing, so a subclass that overrides only one of them ignores the other
 * notification.
 */
package com.torrorix.graphical.component;

/**
 * Empty implementation of {@link StateListener}: subclasses override the
 * notifications they need.
 */
public abstract class StateListenerAdapter implements StateListener
{
	public void onBeforeChange()
	{
	}

	public void onAfterChange()
	{
	}
}
