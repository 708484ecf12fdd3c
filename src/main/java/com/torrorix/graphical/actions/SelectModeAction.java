/*
 * Switches the diagram view back to plain selection when its toggle button becomes selected,
 * resetting the zoom level to 0 and restoring the default cursor. The label is read from a
 * resource bundle at class load. The icon is a class-path resource resolved against a class that
 * is looked up by name once and cached in ownerClass.
 */
package com.torrorix.graphical.actions;

import com.torrorix.graphical.desktop.GraphicalDesktopPane;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;

public class SelectModeAction extends DiagramAction
{
	private static ResourceBundle bundle = ResourceBundle.getBundle(
	decodeString(""));
	private static final String label = bundle.getString(
	decodeString(""));
	/**
	 * Holds the class found by loadOwnerClass; stays null until the first construction looks it
	 * up.
	 */
	static Class ownerClass;
	
	public SelectModeAction(GraphicalDesktopPane view)
	{
		super(label, new ImageIcon(loadOwnerClass().getResource(
			decodeString(""))), view);
	}
	
	private static Class loadOwnerClass()
	{
		Class cl = ownerClass;
		if (cl == null)
		{
			try
			{
				cl = Class.forName(decodeString(""));
			}
			catch (ClassNotFoundException cnf)
			{
				// The checked lookup failure is rethrown as an Error, so construction needs no
				// throws clause.
				throw new NoClassDefFoundError(cnf.getMessage());
			}
			ownerClass = cl;
		}
		return cl;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		// Only button sources carry a selected state, so events from any other source are ignored.
		if (e.getSource() instanceof AbstractButton)
		{
			// Deselecting the button leaves zoom and cursor unchanged; only the selecting click
			// acts.
			if (((AbstractButton)e.getSource()).isSelected())
			{
				getView().setZoomLevel(0);
				getView().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}
	}
	
	/**
	 * XORs each char with the key for its index modulo 5 (index 5 uses key 82 again); running it
	 * twice gives back the input.
	 */
	private static String decodeString(String value)
	{
		char[] charArray = value.toCharArray();
		int length = charArray.length;

		for (int i = 0; i < length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0: key = 82; break;
				case 1: key = 64; break;
				case 2: key = 82; break;
				case 3: key = 35; break;
				default: key = 40; break;
			}
			charArray[i] = (char)((charArray[i]) ^ key);
		}

		return(new String(charArray));
	}

}
