/*
 * Renders each ColumnInfo list cell as icons plus a label. Every call to
 * getListCellRendererComponent lets the superclass prepare the cell, then refills the shared icons
 * list: first a type icon, then, for panels whose count is 1, a key icon. updateImages adds those
 * icons after the superclass images, and updateText builds the label from the column's mandatory
 * flag, name and heading. Because icons is refilled on each render call, it always holds the icons
 * of the most recently rendered value.
 */
package com.torrorix.graphical.a.columns;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpCol;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpKey;
import com.torrorix.graphical.widget.ImageLoader;
import com.torrorix.graphical.widget.ListItemRenderer;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.Component;
import java.awt.Image;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JList;

/**
 * A cell renderer for the lists of {@link ItemPanel}s.
 * Renders the name of each {@link ColumnInfo} together with an icon for its
 * type and, where it belongs to a key, an icon for the key.
 */
public class ItemCellRenderer extends ListItemRenderer
{

	/**
	 * Cleared and refilled on every render call, so it holds only the current cell's icons.
	 */
	protected List icons;
	
	final ItemList owner2;

	protected ItemCellRenderer(ItemList argOwner)
	{
		super(argOwner);
		owner2 = argOwner;
		icons = new Vector();
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		boolean flag = ColumnInfo.swapFlag;
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		// Without clearing, icons from earlier cells would pile up in later cells.
		icons.clear();
		String typeCode = ((ColumnInfo)this.value).getTypeCode();
		typeIcon:
		{
			if(typeCode != null && !typeCode.equals(""))
			{
				String iconName = new StringBuffer(decode("")).append(typeCode).toString();
				if(((ColumnInfo)value).hasColumns())
					iconName = new StringBuffer(String.valueOf(iconName)).append("").toString();
				Image loadImageRelative = ImageLoader.loadImageRelative(decode(""),
						new StringBuffer(String.valueOf(iconName)).append(decode("")).toString());
				// If the typed image fails to load, the block is left, so no default icon is tried
				// and the cell shows no type icon.
				if(loadImageRelative == null)
					break typeIcon;
				icons.add(loadImageRelative);
				if(!flag)
					break typeIcon;
			}
			// default icon when there is no type code
			String iconName = decode("");
			if(((ColumnInfo)value).hasColumns())
				iconName = new StringBuffer(String.valueOf(iconName)).append(decode("")).toString();
			Image loadImageRelative = ImageLoader.loadImageRelative(decode(""),
					new StringBuffer(String.valueOf(iconName)).append(decode("")).toString());
			if(loadImageRelative != null)
				icons.add(loadImageRelative);
		}
		// The key index is only built by loadKeyIndex when the count is 1, so key icons are
		// limited to that case too.
		if(((ColumnInfo)value).getOwnerGroup().getCount() == 1)
		{
			GeneratedSnpCol col = ((ColumnInfo)this.value).getSnpCol();
			try
			{
				if(col.getICol() != null && !col.getICol().isIsNull())
				{
					// The base key image is loaded for any column with a non-null ICol, even one
					// that belongs to no key.
					Collection collection = (Collection)((ItemPanel)((ColumnInfo)value).getOwnerGroup()).getKeyIndex().get(col.getICol());
					Image keyImage = ImageLoader.loadImage(decode(""));
					if(collection != null)
					{
						// the first key of the matching constraint type switches the icon
						Iterator it = collection.iterator();
						byte byte1;
						if(flag)
							byte1 = 0;
						else
							byte1 = 1;
						keys:
						while(true)
						{
							if(byte1 == 0)
							{
								GeneratedSnpKey key = (SnpKey)it.next();
								do
								{
									// A key whose constraint type doesn't match moves on to the
									// next key. The first key that matches swaps the image and
									// ends the scan.
									if(!key.getConsType().equals(decode("")))
									{
										byte1 = 1;
										continue keys;
									}
									keyImage = ImageLoader.loadImage(decode(""));
								} while(flag);
								if(flag)
								{
									byte1 = 1;
									continue;
								}
								break;
							}
							if(!it.hasNext())
								break;
							byte1 = 0;
						}
					}
					if(keyImage != null)
						icons.add(keyImage);
				}
			}
			catch(SecurityAccessException sae)
			{
			}
		}
		return this;
	}

	protected void updateImages()
	{
		super.updateImages();
		items.addAll(icons);
	}

	protected void updateText()
	{
		ColumnInfo colInfo = (ColumnInfo)value;
		// The name is prefixed with a single space, or with another prefix when the mandatory flag
		// matches. A SecurityAccessException keeps the space.
		text = " ";
		try {
			if(colInfo.getSnpCol()!=null && colInfo.getSnpCol().getColMandatory()!= null && colInfo.getSnpCol().getColMandatory().equals(""))
				text = "";
		} catch (SecurityAccessException e) {
		}
		text = new StringBuffer(String.valueOf(text)).append(colInfo.getColName()).toString();
		if (colInfo.getSnpCol()!=null)
			try {
				// The heading is only added when it differs from the name after replaceNVL.
				if(!SnpsStringTools.replaceNVL(colInfo.getSnpCol().getColHeading()).equals(colInfo.getColName()))
				{
					text = new StringBuffer(String.valueOf(text)).append(decode("")).append(colInfo.getSnpCol().getColHeading()).append("").toString();
				}
			} catch (SecurityAccessException e) {
			}
	}

	/**
	 * XORs each char with a key that repeats every five positions.
	 */
	private static String decode(String s)
	{
		char ac[] = s.toCharArray();
		for(int j = 0; j < ac.length; j++)
			ac[j] = (char)(ac[j] ^ (j % 5 == 0 ? 'O' : j % 5 == 1 ? 'k' : j % 5 == 2 ? '^' : j % 5 == 3 ? '\016' : 'O'));

		return new String(ac);
	}

}
