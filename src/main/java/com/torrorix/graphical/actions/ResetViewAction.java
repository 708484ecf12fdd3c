/*
 * Offers a diagram action that, when triggered, only asks the view to refresh its layout. Its
 * label comes from a resource bundle read at class load, and its icon from a class-path resource.
 * That resource is resolved against a class looked up by name through loadOwnerClass and cached in
 * ownerClass for later instances.
 */
package com.torrorix.graphical.actions;

import com.torrorix.graphical.desktop.GraphicalDesktopPane;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

public class ResetViewAction extends DiagramAction
{
	private static ResourceBundle bundle = ResourceBundle.getBundle(
    decodeString(""));
	private static final String label = bundle.getString(
	decodeString(""));
	/**
	 * Cache for loadOwnerClass, null until the first successful lookup.
	 */
	static Class ownerClass;
	
	public ResetViewAction(GraphicalDesktopPane view)
	{
		// getResource resolves the icon path relative to the class returned by loadOwnerClass.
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
				// Turns the checked exception into an Error, so the constructor needs no throws
				// clause.
				throw new NoClassDefFoundError(cnf.getMessage());
			}
			ownerClass = cl;
		}
		return cl;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		getView().refreshLayout();
	}
	
	/**
	 * Reversible XOR with a cycle of five keys picked by index modulo 5.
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
				case 0: key = 101; break;
				case 1: key = 1; break;
				case 2: key = 18; break;
				case 3: key = 97; break;
				default: key = 87; break;
			}
			charArray[i] = (char)((charArray[i]) ^ key);
		}

		return(new String(charArray));
	}

}
