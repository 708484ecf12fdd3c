/*
 * Builds the submenu with the vertical alignment actions for one view, in the order top, bottom,
 * middle. Its title is looked up in a resource bundle under a name and key produced by
 * decodeString, and each item wraps its own AlignYAction bound to the given view.
 */
package com.torrorix.graphical.actions;

import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;

import java.util.ResourceBundle;

import javax.swing.JMenu;

public class AlignYMenu extends JMenu  
{
	private static ResourceBundle bundle = ResourceBundle.getBundle(
    decodeString(""));

	public AlignYMenu(GraphicalDesktopPane view)
	{
		super(bundle.getString(
    decodeString("")));
		
		add(new AlignYAction(view, AlignYAction.TOP));
		add(new AlignYAction(view, AlignYAction.BOTTOM));
		add(new AlignYAction(view, AlignYAction.MIDDLE));
    
		if (SnpsObject.pendingCount != 0)
		{
			DiagramAction.singleMode = !DiagramAction.singleMode;
		}
	}
    
	/**
	 * Each char is XORed with the key at its index modulo 5, so the transform is its own inverse.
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
				case 0: key = 107; break;
				case 1: key = 37; break;
				case 2: key = 29; break;
				case 3: key = 27; break;
				default: key = 59; break;
			}
			charArray[i] = (char)((charArray[i]) ^ key);
		}

		return(new String(charArray));
	}

}
