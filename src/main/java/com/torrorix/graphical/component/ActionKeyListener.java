/*
 * Routes a form component's action events and pressed keys back to the component, calling
 * afterAction or onEnter after each handler.
 */
package com.torrorix.graphical.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Forwards the actions and the typed keys of a form component to the component itself.
 */
final class ActionKeyListener implements ActionListener, KeyListener
{
	final FormComponent owner;

	ActionKeyListener(FormComponent owner)
	{	this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{	try
		{	owner.handleActionEvent(e);
			// Any exception from either call is dropped, and one from handleActionEvent also skips
			// afterAction.
			owner.afterAction();
		}
		catch (Exception ex)
		{
		}
	}

	public void keyTyped(KeyEvent e)
	{
	}

	public void keyPressed(KeyEvent e)
	{	try
		{	owner.handleKeyEvent(e);
			// Runs after every pressed key, since the key is not tested here.
			owner.onEnter();
		}
		catch (Exception ex)
		{
		}
	}

	public void keyReleased(KeyEvent e)
	{
	}
}
