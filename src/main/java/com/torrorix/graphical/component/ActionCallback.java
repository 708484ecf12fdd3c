/*
 * Listener called with the event of whichever panel button was pressed.
 */
package com.torrorix.graphical.component;

import java.awt.event.ActionEvent;

/**
 * Told when one of the buttons of a button panel is pressed.
 */
public interface ActionCallback extends java.util.EventListener
{
	public void onAction(ActionEvent event);
}
