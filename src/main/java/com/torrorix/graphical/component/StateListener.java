/*
 * Both methods take no arguments, so a listener must ask the component itself for the new value.
 */
package com.torrorix.graphical.component;

/**
 * Listener told before and after the value of a form component changes.
 */
public interface StateListener extends java.util.EventListener
{
	public void onBeforeChange();

	public void onAfterChange();
}
