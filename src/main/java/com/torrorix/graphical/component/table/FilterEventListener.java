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
		if ( ae.getSource() == parent.peekAddButton() )
		{
			parent.dispatchAddAction( ae );
		}
		if ( ae.getSource() == parent.peekRemoveButton() )
		{
			parent.dispatchRemoveAction( ae );
		}
	}

	public void keyPressed( KeyEvent ke )
	{}

	public void keyReleased( KeyEvent ke )
	{
		if ( ke.getSource() == parent.peekInputField() )
		{
			parent.dispatchKeyUpdate( ke );
		}
	}

	public void keyTyped( KeyEvent ke )
	{
		if ( ke.getSource() == parent.peekInputField() )
		{
			parent.dispatchKeyEntry( ke );
		}
	}

	public void valueChanged( ListSelectionEvent lse )
	{
		if ( lse.getSource() == parent.peekList() )
		{
			parent.dispatchRefresh();
		}
	}

	final ListEditorPanel parent;
}
