/*
 * Holds one toolbar entry's title, icon resource path, int values and owning OptionItem, and
 * builds a left-aligned toggle button from them on demand. Entries sort by title.
 */
package com.torrorix.graphical.floortabs;

import com.jidesoft.swing.JideToggleButton;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

public class ToolbarEntry implements Comparable
{
	private String title;

	private String iconPath;

	private int[] values;

	private int order;

	private OptionItem owner;

	/**
	 * Constructor for ToolbarEntry.
	 * @param title
	 * @param iconPath
	 * @param values
	 * @param order
	 * @param owner
	 */
	public ToolbarEntry(String title, String iconPath, int[] values, int order, OptionItem owner)
	{
		this.title = title;
		this.iconPath = iconPath;
		// The caller's array is kept as is, and getValues returns that same array, so changes made
		// on either side show on both.
		this.values = values;
		this.order = order;
		this.owner = owner;
	}
	
	
	public OptionItem getOwner()
	{
		return owner;
	}
	
	public int[] getValues()
	{
		return values;
	}
	
	public JideToggleButton createToggleButton()
	{
 		JideToggleButton button = new JideToggleButton();
		// Inset of five pixels on the left only.
		button.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		button.setHorizontalAlignment(SwingConstants.LEFT);
		button.setText(title);
		try
		{
			// An icon path not found on the classpath ends in an exception here.
			button.setIcon(new ImageIcon(getClass().getResource(iconPath)));
		}
		catch (Exception e)
		{
			// a missing icon leaves the button without one
		}
		button.setName(title);
		button.setToolTipText(title);

		return button;
	}
	
	/**
	 * @see java.lang.Comparable#compareTo(Object)
	 */
	public int compareTo(Object o) {
		// The cast is unchecked, so comparing with anything other than a ToolbarEntry throws
		// ClassCastException, and a null title throws NullPointerException. The order is
		// case-sensitive: "Zoom" sorts before "copy".
		return title.compareTo(((ToolbarEntry) o).title);
		
		
	}

}
