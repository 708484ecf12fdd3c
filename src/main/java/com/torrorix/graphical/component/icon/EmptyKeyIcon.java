/*
 * Chooses the icon for a tree node from the value of one named column. Non-keyed nodes get the
 * default from loadIcon. For keyed nodes, the column's position is looked up in the owner's
 * attribute list on the first call and cached in instance state, so one instance expects every
 * node it serves to share that column layout. When the cell matches a fixed marker value, an
 * alternative image name is built from the resource path. A missing column or a missing image
 * falls back to loadIcon.
 */
package com.torrorix.graphical.component.icon;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class EmptyKeyIcon extends StatusIcon
{
	/**
	 * Position of the key column among the owner's attributes. It stays -1 when no label matches,
	 * which sends every call to the default icon.
	 */
	private int m_KeyIndex = -1;
	/**
	 * Cleared after the first scan, so the position found for the first node is reused for all
	 * later nodes.
	 */
	private boolean m_bFirst = true;
	/**
	 * Decoded once, when the class loads, by the XOR routine below.
	 */
	private static String m_sKeyName = decode("");

	/**
	 * Constructor
	 */
	public EmptyKeyIcon()
	{
		super();
	}

	public EmptyKeyIcon(String sFullPath)
	{
		super(sFullPath);
	}
	
	public EmptyKeyIcon(String sFullPath, int iOffset, int iLength)
	{
		super(sFullPath, iOffset, iLength);
	}

	public EmptyKeyIcon(String sFullPath, int iOffset, int iLength, boolean state)
	{
		super(sFullPath, iOffset, iLength, state);
	}

	public Icon resolveIcon(com.torrorix.graphical.component.node.BaseTreeNode oNode)
	{
		if (!(oNode instanceof com.torrorix.graphical.component.node.AbstractKeyedNode)) return loadIcon();
		
		com.torrorix.graphical.component.node.BaseTreeNode oKeyedNode = (com.torrorix.graphical.component.node.AbstractKeyedNode) oNode;
		
		if (m_bFirst)
		{
			// There is no break, so if the label occurs twice the last matching position is kept.
			for (int i = 0; i < ((com.torrorix.graphical.component.model.QueryTreeNode) oKeyedNode.getOwner()).getAttributes().size(); i++)
			{
				com.torrorix.graphical.component.node.IndexedItem oAttribute = (com.torrorix.graphical.component.node.IndexedItem) ((com.torrorix.graphical.component.model.QueryTreeNode) oKeyedNode.getOwner()).getAttributes().elementAt(i);
				// Children are ordered like the owner's attributes, so position i also picks the
				// node's cell for this column.
				if (oAttribute.getLabel().equals(m_sKeyName))
				{
					m_KeyIndex = i;
				}
			}
			m_bFirst = false;
		}
		
		if (m_KeyIndex == -1) return loadIcon();			
		
		StringBuffer sNodeImage = new StringBuffer();	
		if
			(
				((com.torrorix.graphical.component.node.IndexedItem)oKeyedNode.getChildren().elementAt(m_KeyIndex)).getData() != null
				&&
				((com.torrorix.graphical.component.node.IndexedItem)oKeyedNode.getChildren().elementAt(m_KeyIndex)).getData().toString().equals("")
			)
		{
			// Drops the last six characters of the resource path before appending the alternative
			// part, so the path must be at least six characters long.
			sNodeImage.append(getResourcePath().substring(0, getResourcePath().length() - 6));
			sNodeImage.append(decode(""));
		}
		else
		{
			sNodeImage.append(getResourcePath());
		}
		
		// A null URL means the built image does not exist, so the default icon is used instead.
		URL oImageURL = getClass().getResource(sNodeImage.toString());
		if (oImageURL == null)
		{
			return loadIcon();
		}

		return new ImageIcon(oImageURL);					
	}
	
	/**
	 * Undoes a per-character XOR whose key cycles through five characters by position; for
	 * example, index 7 uses the key for 7 % 5 = 2. Applying it twice returns the input.
	 */
	private static String decode(String sString)
	{
		char[] arrayChar = sString.toCharArray();
		for (int i = 0, length = arrayChar.length; i < length; i++)
		{
			switch(i % 5)
			{
			case 0 : arrayChar[i] = (char)(arrayChar[i] ^ 'E');
			break;
			case 1 : arrayChar[i] = (char)(arrayChar[i] ^ '\003');
			break;
			case 2 : arrayChar[i] = (char)(arrayChar[i] ^ 'F');
			break;
			case 3 : arrayChar[i] = (char)(arrayChar[i] ^ 'q');
			break;
			default : arrayChar[i] = (char)(arrayChar[i] ^ '\020');
			break;
			}
		}
		
		return new String(arrayChar);
	}
}
