/*
 * Lays a badge over a node's default icon when a configured column of a keyed node holds a fixed
 * marker value. Unlike the index-caching siblings, it rescans the owner's attributes on every
 * call, matching against the key name given to the five-argument constructor. Non-keyed nodes, and
 * nodes without the marker, get loadIcon unchanged.
 */
package com.torrorix.graphical.component.icon;

import com.torrorix.graphical.component.IconOverlay;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class KeyedIcon extends StatusIcon
{
	/**
	 * Label of the column to test. The other constructors leave it null, so no label matches and
	 * the default icon is always returned.
	 */
	private String m_sKeyName;

	/**
	 * Constructor
	 */
	public KeyedIcon()
	{
		super();
	}

	public KeyedIcon(String sFullPath)
	{
		super(sFullPath);
	}
	
	public KeyedIcon(String sFullPath, int iOffset, int iLength)
	{
		super(sFullPath, iOffset, iLength);
	}

	public KeyedIcon(String sFullPath, int iOffset, int iLength, boolean state, String sKeyName)
	{
		super(sFullPath, iOffset, iLength, state);
		m_sKeyName = sKeyName;
	}

	public Icon resolveIcon(com.torrorix.graphical.component.node.BaseTreeNode oNode)
	{
		if (!(oNode instanceof com.torrorix.graphical.component.node.AbstractKeyedNode)) return loadIcon();

		com.torrorix.graphical.component.node.BaseTreeNode oKeyedNode = (com.torrorix.graphical.component.node.AbstractKeyedNode) oNode;

		String oValue = null;
		for (int i = 0; i < ((com.torrorix.graphical.component.model.QueryTreeNode) oKeyedNode.getOwner()).getAttributes().size(); i++)
		{
			com.torrorix.graphical.component.node.IndexedItem oAttribute = (com.torrorix.graphical.component.node.IndexedItem) ((com.torrorix.graphical.component.model.QueryTreeNode) oKeyedNode.getOwner()).getAttributes().elementAt(i);
			if (oAttribute.getLabel().equals(m_sKeyName))
			{
				// Cells are read by the same position as their attribute, and the cast requires
				// the cell data to be a String. The last matching label wins.
				oValue = (String) ((com.torrorix.graphical.component.node.IndexedItem)oKeyedNode.getChildren().elementAt(i)).getData();
			}
		}

		if (oValue != null && oValue.equals(""))
		{
			// The badge is resolved relative to this class. The overlay cast requires loadIcon to
			// return an ImageIcon.
			ImageIcon oOverlayIcon = new ImageIcon(getClass().getResource(decode("")));
			return IconOverlay.overlay(null, (ImageIcon) loadIcon(), oOverlayIcon);
		}

		return loadIcon();
	}

	/**
	 * Undoes a per-character XOR whose key is chosen by index % 5; applying it twice returns the
	 * input.
	 */
	private static String decode(String sString)
	{
		char[] arrayChar = sString.toCharArray();
		for (int i = 0, length = arrayChar.length; i < length; i++)
		{
			switch(i % 5)
			{
			case 0 : arrayChar[i] = (char)(arrayChar[i] ^ 'o');
			break;
			case 1 : arrayChar[i] = (char)(arrayChar[i] ^ '>');
			break;
			case 2 : arrayChar[i] = (char)(arrayChar[i] ^ 'I');
			break;
			case 3 : arrayChar[i] = (char)(arrayChar[i] ^ 0x0f);
			break;
			default : arrayChar[i] = (char)(arrayChar[i] ^ 0x04);
			break;
			}
		}

		return new String(arrayChar);
	}
}
