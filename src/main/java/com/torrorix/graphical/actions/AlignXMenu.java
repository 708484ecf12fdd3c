/*
 * Builds the submenu that offers the horizontal alignment actions for one view, in the order left,
 * right, center, with each item wrapping its own AlignXAction bound to that view. The menu title
 * is looked up in a resource bundle under names produced by decodeString.
 */
package com.torrorix.graphical.actions;

import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;

import java.util.ResourceBundle;

import javax.swing.JMenu;

public class AlignXMenu extends JMenu
{
	private static ResourceBundle bundle = ResourceBundle.getBundle(
    decodeString(""));

	public AlignXMenu(GraphicalDesktopPane view)
	{
		super(bundle.getString(
    decodeString("")));
		
		add(new AlignXAction(view, AlignXAction.LEFT));
		add(new AlignXAction(view, AlignXAction.RIGHT));
		add(new AlignXAction(view, AlignXAction.CENTER));
		
    if (DiagramAction.singleMode)
		{
			SnpsObject.pendingCount++;
		}
	}
    
	/**
	 * Reversible XOR over a cycle of five keys indexed by position modulo 5, the same scheme as in
	 * the alignment actions but with keys of its own.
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
				case 0: key = 72; break;
				case 1: key = 25; break;
				case 2: key = 34; break;
				case 3: key = 69; break;
				default: key = 32; break;
			}
			charArray[i] = (char)((charArray[i]) ^ key);
		}

		return(new String(charArray));
	}

}
