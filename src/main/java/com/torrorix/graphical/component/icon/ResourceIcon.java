/*
 * Builds icons for database-object nodes from several named columns. resolveIcon first runs
 * loadColumns, which copies the node's relevant cells into instance fields. It then builds a base
 * image from the schema and variant fields. If getJournalIcon can classify the object's
 * journalization state, a status badge is laid over that base. The fields are overwritten on each
 * call, so one instance must not resolve two nodes at the same time. The static helpers
 * buildResourcePath, loadIcon and lookupIcon compose resource names from fixed parts and need no
 * instance.
 */
package com.torrorix.graphical.component.icon;

import com.torrorix.dwg.reverse.ReverseNode;
import com.torrorix.graphical.component.IconOverlay;
import com.torrorix.graphical.component.model.QueryTreeNode;
import com.torrorix.graphical.component.node.AbstractKeyedNode;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.IndexedItem;
import com.torrorix.graphical.gbo.DwgGBObjectTable;
import com.torrorix.sql.DbInt;

import java.net.URL;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ResourceIcon extends StatusIcon
{	
	private final static String SCHEMA = "";
	private final static String VARIANT = "";
	private final static String SCHEMA_NAME = "";
	private final static String TABLE_NAME = "";
	private final static String OBJECT_ID = "";
	private final static String OBJECT_TYPE = "";
	
	/**
	 * Cell values captured by loadColumns for the node being resolved. Each is null when its
	 * column is absent or its cell holds null.
	 */
	private String tableType;
	private String tableName;
	private String schema;
	private String variant;
	private String objectId;
	private String objectType;

	/**
	 * Strips the last four characters from sourceFile, optionally appends a tree part, then
	 * appends exactly one more part. That part is the lister part when asListerIcon is set;
	 * otherwise it is chosen by sObjecttype, with a default for unknown types. sObjecttype must be
	 * non-null unless asListerIcon is true, because equals is called on it.
	 */
	public static String buildResourcePath(String sourceFile, boolean asListerIcon, boolean asTreeIcon, String sObjecttype)
	{
		
		String source = sourceFile.substring(0, sourceFile.length() - 4);
		StringBuffer fullPathName = new StringBuffer();
		fullPathName.append(source);
		
		if (asTreeIcon)
		{
			fullPathName.append(decode(""));
		}
		if (asListerIcon)
		{
			fullPathName.append(decode(""));
		}
		else if (sObjecttype.equals(""))
		{
			fullPathName.append(decode(""));
		}
		else if (sObjecttype.equals(""))
		{
			fullPathName.append(decode(""));
		}
		else if (sObjecttype.equals(""))
		{
			fullPathName.append(decode(""));
		}
		else if (sObjecttype.equals(decode("")))
		{
			fullPathName.append(decode(""));
		}
		else if (sObjecttype.equals(decode("")))
		{
			fullPathName.append(decode(""));
		}
		else if (sObjecttype.equals(decode("")))
		{
			fullPathName.append(decode(""));
		}
		else
		{
			fullPathName.append(decode(""));
		}
		
		return fullPathName.toString();
	}
	
	public ResourceIcon(String sFullPath, int iOffset, int iLength, boolean state)
	{
		super(sFullPath, iOffset, iLength, state);		
	}
		
	public Icon resolveIcon(BaseTreeNode oNode)
	{
		if (!(oNode instanceof AbstractKeyedNode))
		{
			return loadIcon();
		}
		
		AbstractKeyedNode oKeyedNode = (AbstractKeyedNode) oNode;

		// Must run first, because the icon lookups below read the fields it fills.
		loadColumns(oKeyedNode);
		
		// The schema value is passed as the object-type argument of the static loadIcon.
		ImageIcon oIcon = loadIcon(schema, variant);
		if (oIcon == null)
		{
			return loadIcon();
		}

		// A null badge means the flag combination matched no badge or the journalization check
		// failed.
		ImageIcon oJournalIcon = getJournalIcon();
		if (oJournalIcon != null)
		{
			oIcon = IconOverlay.overlay(null, oIcon, oJournalIcon);
		}

		return oIcon;
	}
	
	/**
	 * Resets every field first, so values from the previously resolved node never carry over into
	 * this one. Labels and child cells are walked in parallel by index, and all six names are
	 * tested on each column.
	 */
	private void loadColumns(AbstractKeyedNode oKeyedNode)
	{
		tableType = null;
		tableName = null;
		schema = null;
		objectId = null;
		objectType = null;
		variant = null;

		Vector vNodeAttributes = ((QueryTreeNode) oKeyedNode.getOwner()).getAttributes();
		for (int i = 0; i < vNodeAttributes.size(); i++)
		{
			IndexedItem oAttribute = (IndexedItem) vNodeAttributes.elementAt(i);
			Object oValue = ((IndexedItem)oKeyedNode.getChildren().elementAt(i)).getData();
			if (oAttribute.getLabel().equals(decode("")) && oValue != null)
			{
				tableType = oValue.toString();
			}
			if (oAttribute.getLabel().equals(decode("")) && oValue != null)
			{
				tableName = oValue.toString();
			}
			if (oAttribute.getLabel().equals(decode("")) && oValue != null)
			{
				schema = oValue.toString();
			}
			if (oAttribute.getLabel().equals(decode("")) && oValue != null)
			{
				objectId = oValue.toString();
			}
			if (oAttribute.getLabel().equals(decode("")) && oValue != null)
			{
				objectType = oValue.toString();
			}			
			if (oAttribute.getLabel().equals(decode("")) && oValue != null)
			{
				variant = oValue.toString();
			}			
		}
	}
	
	/**
	 * Computes four flags and hands them to selectIcon. Journalization is a lookup of a
	 * ReverseNode built from the object id, table name and schema in the journalization table
	 * list. Any exception, such as Long.parseLong failing on a null or non-numeric objectId,
	 * yields null and so no badge.
	 */
	private ImageIcon getJournalIcon()
	{
		try
		{
			boolean bIsCDCType = objectType != null && objectType.equals("");
			boolean bIsConsistentType = tableType != null && tableType.equals("");

			ReverseNode oReverseNode = new ReverseNode(new DbInt(Long.parseLong(objectId), false), tableName, schema);
			boolean bIsJournalized = DwgGBObjectTable.getJournalizationTableLst().get(oReverseNode) != null;
			
			boolean bIsSimpleType = bIsConsistentType && bIsJournalized;
			if (bIsSimpleType)
			{
				// Only reached when the table is both consistent and journalized; the simple type
				// also needs the table name in the CDC table list.
				Object oJournalTable = DwgGBObjectTable.getCdcTableLst().get(tableName);
				bIsSimpleType = bIsSimpleType && oJournalTable != null;
			}

			return selectIcon(bIsCDCType, bIsConsistentType, bIsJournalized, bIsSimpleType);
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	/**
	 * Puts one badge name between a fixed prefix and suffix. Journalized-but-not-consistent and
	 * consistent-but-not-journalized each have one badge. When both hold, each of the four
	 * combinations of simple type and CDC type has its own badge. Only the case with neither flag
	 * returns null.
	 */
	private ImageIcon selectIcon(boolean bIsCDCType, boolean bIsConsistentType, boolean bIsJournalized, boolean bIs10SimpleType)
	{								
		StringBuffer sJournalIconPath = new StringBuffer();
		sJournalIconPath.append(decode(""));
		if (!bIsConsistentType && bIsJournalized) 
		{	
			sJournalIconPath.append("");
		}
		else if (bIsConsistentType && !bIsJournalized) 
		{
			sJournalIconPath.append("");
		}
		else if (bIsConsistentType && bIsJournalized && bIs10SimpleType && bIsCDCType)
		{
			sJournalIconPath.append("");
		}
		else if (bIsConsistentType && bIsJournalized && !bIs10SimpleType && !bIsCDCType) 
		{
			sJournalIconPath.append("");
		}
		else if (bIsConsistentType && bIsJournalized && !bIs10SimpleType && bIsCDCType) 
		{
			sJournalIconPath.append("");
		}
		else if (bIsConsistentType && bIsJournalized && bIs10SimpleType && !bIsCDCType) 
		{
			sJournalIconPath.append("");
		}
		else
		{
			return null;
		}			
		sJournalIconPath.append(decode(""));

		URL oImageURL = getClass().getResource(sJournalIconPath.toString());
		return new ImageIcon(oImageURL);
	}
	
	/**
	 * Load the icon of the given object type, with the icon found by
	 * lookupIcon laid over it when there is one.
	 */ 	
	public static ImageIcon loadIcon(String sObjectType, String sVariant)
	{
		// lookupIcon returns null for a null or unrecognised type. That result decides both the
		// extra name part and whether an overlay is applied.
		ImageIcon oIcon = lookupIcon(sObjectType);

		// Derive the image name.
		StringBuffer sClassImageName = new StringBuffer();
		sClassImageName.append(decode(""));
		if (oIcon != null)
		{
			sClassImageName.append(decode(""));
		}
		// The variant part is added only when the variant equals the fixed marker; a null variant
		// skips it.
		if (sVariant != null && sVariant.equals(""))
		{
			sClassImageName.append(decode(""));
		}
		sClassImageName.append(decode(""));

		Class oClass = ResourceIcon.class;

		// Resolved against ResourceIcon.class rather than getClass(), so subclasses load the same
		// images.
		ImageIcon oClassIcon = new ImageIcon(oClass.getResource(sClassImageName.toString()));
		if (oIcon != null)
		{
			oClassIcon = IconOverlay.overlay(null, oClassIcon, oIcon);
		}

		return oClassIcon;
	}

	/**
	 * Lookup icon from name
	 * @param sClassName The name to look the icon up for.
	 * @return The associated icon or null if no icon was found 
	 * for the given name.
	 */
	public static ImageIcon lookupIcon(String sClassName)
	{
		if (sClassName == null)
		{
			return null;
		}
			
		// Derive the image name.
		StringBuffer sClassImagePath = new StringBuffer();
		sClassImagePath.append(decode(""));
		// Only the five recognised names reach the suffix below; any other name returns null.
		if (sClassName.equals(""))
		{
			sClassImagePath.append("");
		}
		else if (sClassName.equals(""))
		{
			sClassImagePath.append("");
		}
		else if (sClassName.equals(decode("")))
		{
			sClassImagePath.append("");
		}
		else if (sClassName.equals(decode("")))
		{
			sClassImagePath.append("");
		}
		else if (sClassName.equals(decode("")))
		{
			sClassImagePath.append("");
		}
		else
		{
			return null;
		}
		sClassImagePath.append(decode(""));

		Class oClass = ResourceIcon.class;

		// Derive URL path from name from same dir as the class.
		return new ImageIcon(oClass.getResource(sClassImagePath.toString()));
	}	

	/**
	 * Undoes a per-character XOR whose key cycles through five characters by index % 5; applying
	 * it twice returns the input.
	 */
	private static String decode(String sString)
	{
		char[] arrayChar = sString.toCharArray();
		for (int i = 0, length = arrayChar.length; i < length; i++)
		{
			switch(i % 5)
			{
			case 0 : arrayChar[i] = (char)(arrayChar[i] ^ 'J');
			break;
			case 1 : arrayChar[i] = (char)(arrayChar[i] ^ 0x0c);
			break;
			case 2 : arrayChar[i] = (char)(arrayChar[i] ^ 'P');
			break;
			case 3 : arrayChar[i] = (char)(arrayChar[i] ^ 0x19);
			break;
			default : arrayChar[i] = (char)(arrayChar[i] ^ '-');
			break;
			}
		}

		return new String(arrayChar);
	}
}
