/*
 * Picks a node's status image from three named columns of a keyed node. On the first call, it
 * finds and caches the positions of the three columns in the owner's attribute list. Each call
 * then reads those cells as strings and passes them to DwgGBObjectTable.getStatus. The returned
 * status constant is mapped to an image name. An unrecognised status returns null rather than the
 * default icon, while a missing image resource falls back to loadIcon.
 */
package com.torrorix.graphical.component.icon;

import com.torrorix.core.StringTools;
import com.torrorix.graphical.component.model.QueryTreeNode;
import com.torrorix.graphical.component.node.AbstractKeyedNode;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.IndexedItem;
import com.torrorix.graphical.gbo.DwgGBObjectTable;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Specialisation d'icône qui permet de définir un statut 
 * en fonction de la valeur de trois colonnes.
 */
public class StatusIcon2 extends StatusIcon
{
	/**
	 * Cached column positions, each -1 while its label is absent. A -1 position sends null for
	 * that column to getStatus.
	 */
	private int m_KeyIndex3 = -1;
	private int m_KeyIndex1 = -1;
	private int m_KeyIndex2 = -1;
	/**
	 * Cleared after the first scan, so the positions found for the first node serve every later
	 * node; all nodes given to one instance must share that column layout.
	 */
	private boolean m_bFirst = true;
	private static String m_sUnusedKeyName = decode("");
	/**
	 * Decoded once, when the class loads; each is compared with every attribute label during the
	 * first scan.
	 */
	private static String m_sKeyName3 = decode("");
	private static String m_sKeyName1 = decode("");
	private static String m_sKeyName2 = decode("");

	/**
	 * Constructor
	 */
	public StatusIcon2()
	{
		super();
	}

	public StatusIcon2(String sFullPath)
	{
		super(sFullPath);
	}
	public StatusIcon2(String sFullPath, int iOffset, int iLength)
	{
		super(sFullPath, iOffset, iLength);
	}

	public StatusIcon2(String sFullPath, int iOffset, int iLength, boolean state)
	{
		super(sFullPath, iOffset, iLength, state);
	}

	public Icon resolveIcon(BaseTreeNode oNode)
	{
		if (!(oNode instanceof AbstractKeyedNode)) return loadIcon();
		
		AbstractKeyedNode oKeyedNode = (AbstractKeyedNode) oNode;
		
		if (m_bFirst)
		{
			// There is no break, so a label that appears twice keeps its last position.
			for (int i = 0; i < ((QueryTreeNode) oKeyedNode.getOwner()).getAttributes().size(); i++)
			{
				IndexedItem oAttribute = (IndexedItem) ((QueryTreeNode) oKeyedNode.getOwner()).getAttributes().elementAt(i);
				if (oAttribute.getLabel().equals(m_sKeyName3))
				{
					m_KeyIndex3 = i;
				}
				if (oAttribute.getLabel().equals(m_sKeyName1))
				{
					m_KeyIndex1 = i;
				}
				if (oAttribute.getLabel().equals(m_sKeyName2))
				{
					m_KeyIndex2 = i;
				}
			}
			m_bFirst = false;
		}
		
		new StringBuffer().append(getResourcePath().substring(0, getResourcePath().length() - 4));
		StringBuffer sNodeImage = new StringBuffer();	
		
		String sValue3;
		String sValue1;
		String sValue2;
		// For a column that was found, the cell data must be non-null, since toString is called on
		// it directly.
		sValue3 = m_KeyIndex3 == -1  ? null : ((IndexedItem)oKeyedNode.getChildren().elementAt(m_KeyIndex3)).getData().toString();
		sValue1 = m_KeyIndex1 == -1  ? null : ((IndexedItem)oKeyedNode.getChildren().elementAt(m_KeyIndex1)).getData().toString();
		sValue2 = m_KeyIndex2 == -1  ? null : ((IndexedItem)oKeyedNode.getChildren().elementAt(m_KeyIndex2)).getData().toString();
		
		// The cells are passed in the order second, first, third column as named here. The equals
		// chain below is called on the result of replaceNVL.
		String sStatus = StringTools.replaceNVL(DwgGBObjectTable.getStatus(sValue2, sValue1, sValue3));
		
		// Every image name starts with the same prefix, followed by exactly one part for each
		// recognised status.
		sNodeImage.append(StatusIcon2.decode(""));
		
		// Figure out which image to use.
		if (sStatus.equals(DwgGBObjectTable.STATUS_INSERTED))
		{
			sNodeImage.append(StatusIcon2.decode(""));
		}
		else if (sStatus.equals(DwgGBObjectTable.STATUS_UPDATED))
		{
			sNodeImage.append(StatusIcon2.decode(""));
		}
		else if (sStatus.equals(DwgGBObjectTable.STATUS_MERGED))
		{
			sNodeImage.append(StatusIcon2.decode(""));
		}
		else if (sStatus.equals(DwgGBObjectTable.STATUS_CONFLICT))
		{
			sNodeImage.append(StatusIcon2.decode(""));
		}
		else if (sStatus.equals(DwgGBObjectTable.STATUS_DELETED))
		{
			sNodeImage.append(StatusIcon2.decode(""));
		}
		else return null;
		
		// Only the five recognised statuses reach this lookup, which resolves relative to the
		// runtime class.
		URL oImageURL = getClass().getResource(sNodeImage.toString());
		if (oImageURL == null)
		{
			return loadIcon();
		}

		return new ImageIcon(oImageURL);					
	}

	/**
	 * Undoes a per-character XOR whose key cycles through five characters by position; for
	 * example, index 6 uses the key for 6 % 5 = 1. Applying it twice returns the input.
	 */
	private static String decode(String sString)
	{
		char[] arrayChar = sString.toCharArray();
		for (int i = 0, length = arrayChar.length; i < length; i++)
		{
			switch(i % 5)
			{
			case 0 : arrayChar[i] = (char)(arrayChar[i] ^ '+');
			break;
			case 1 : arrayChar[i] = (char)(arrayChar[i] ^ 0x19);
			break;
			case 2 : arrayChar[i] = (char)(arrayChar[i] ^ 0x1c);
			break;
			case 3 : arrayChar[i] = (char)(arrayChar[i] ^ '0');
			break;
			default : arrayChar[i] = (char)(arrayChar[i] ^ 't');
			break;
			}
		}
		
		return new String(arrayChar);
	}
}
