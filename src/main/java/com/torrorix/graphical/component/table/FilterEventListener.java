/*
 * Routes events from a ListEditorPanel's widgets back to that panel: clicks on the add and remove
 * buttons, key releases and typed keys in the input field, and selection changes in the list each
 * go to their own dispatch method. Every handler compares the event source with the component
 * fetched from the panel, so events from other components are dropped.
 */
package com.torrorix.graphical.component.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class FilterEventListener
	implements ActionListener, KeyListener, ListSelectionListener {

	FilterEventListener( final ListEditorPanel fp )
	{
		super();

		parent = fp;
	}

	public void actionPerformed( ActionEvent ae )
	{
		// Two separate checks; a source matching neither button does nothing.
		if ( ae.getSource() == ListEditorPanel.peekAddButton(parent) )
		{
			ListEditorPanel.dispatchAddAction(parent, ae);
		}
		if ( ae.getSource() == ListEditorPanel.peekRemoveButton(parent) )
		{
			ListEditorPanel.dispatchRemoveAction(parent, ae);
		}
	}

	/**
	 * Key presses are ignored; only releases and typed keys are forwarded.
	 */
	public void keyPressed( KeyEvent ke )
	{}

	public void keyReleased( KeyEvent ke )
	{
		if ( ke.getSource() == ListEditorPanel.peekInputField(parent) )
		{
			ListEditorPanel.dispatchKeyUpdate(parent, ke);
		}
	}

	public void keyTyped( KeyEvent ke )
	{
		if ( ke.getSource() == ListEditorPanel.peekInputField(parent) )
		{
			ListEditorPanel.dispatchKeyEntry(parent, ke);
		}
	}

	public void valueChanged( ListSelectionEvent lse )
	{
		if ( lse.getSource() == ListEditorPanel.peekList(parent) )
		{
			ListEditorPanel.dispatchRefresh(parent);
		}
	}

	final ListEditorPanel parent;
}
