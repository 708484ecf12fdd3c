/*
 * Base icon provider for tree nodes. It keeps a resource path, a cached icon and index, depth and
 * selected settings, and subclasses override resolveIcon to pick another image from a node's
 * column values. composeIcon takes the base icon from resolveIcon and passes it through
 * IconOverlay.overlay twice: once with an overlay chosen by a marker column and once with an
 * overlay chosen by the reverse caches. The static block loads a resource bundle and an error
 * prefix when the class is initialised. The public static enabled flag changes how loops and
 * returns behave in this class and its subclasses.
 */
package com.torrorix.graphical.component.icon;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.reverse.Reverse;
import com.torrorix.graphical.component.IconOverlay;
import com.torrorix.graphical.component.model.QueryTreeNode;
import com.torrorix.graphical.component.node.AbstractKeyedNode;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.IndexedItem;
import com.torrorix.graphical.component.node.TreeObjectNode;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectTxtCrossR;
import com.torrorix.sql.DbInt;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class StatusIcon implements StatusIconSource
{

	/**
	 * Loaded in the static block; a missing bundle or key there throws, which fails initialisation
	 * of the class.
	 */
	private static java.util.ResourceBundle bundle;

	private int depth;
	private int index;
	private String resourcePath;
	private Icon icon;
	/**
	 * True until loadIcon finds the resource; after that the cached icon is returned without
	 * another lookup.
	 */
	private boolean iconPending;
	private boolean selected;
	private static final String errorPrefix;
	/**
	 * Shared by every instance and subclass; several methods copy it into a local chk at entry.
	 */
	public static boolean enabled;

	static
	{
		bundle = java.util.ResourceBundle.getBundle(decode(""));
		errorPrefix = bundle.getString(decode(""));
	}

	public StatusIcon()
	{
		this.depth = 0;
		this.index = 0;
		this.resourcePath = "";
		this.icon = null;
		this.iconPending = true;
		this.selected = false;
	}

	public StatusIcon(String resourcePath)
	{
		this.depth = 0;
		this.index = 0;
		this.resourcePath = "";
		this.icon = null;
		this.iconPending = true;
		this.selected = false;

		this.resourcePath = resourcePath;
	}

	public StatusIcon(String resourcePath, int position, int typeCode)
	{
		this.depth = 0;
		this.index = 0;
		this.resourcePath = "";
		this.icon = null;
		this.iconPending = true;
		this.selected = false;

		this.resourcePath = resourcePath;
		this.index = position;
		this.depth = typeCode;
	}

	public StatusIcon(String resourcePath, int position, int typeCode, boolean isSelected)
	{
		boolean chk = enabled;
		this.depth = 0;
		this.index = 0;
		this.resourcePath = "";
		this.icon = null;
		this.iconPending = true;
		this.selected = false;

		this.resourcePath = resourcePath;
		this.index = position;
		this.depth = typeCode;
		this.selected = isSelected;

		// Only this constructor touches the shared counter, adding one per construction while
		// enabled is set.
		if (chk)
		{
			SnpsObject.pendingCount += 1;
		}
	}

	public int getIndex()
	{
		return this.index;
	}

	// Loads the icon from the resource path once and caches it.
	public Icon loadIcon()
	{
		// A missing resource leaves iconPending true, so each later call retries the lookup and
		// returns null.
		if (this.iconPending)
		{
			java.net.URL imageURL = getClass().getResource(this.resourcePath);

			if (imageURL != null)
			{
				this.icon = new ImageIcon(imageURL);
				this.iconPending = false;

				if (enabled)
				{
					return null;
				}
			}
			else
			{
				return null;
			}
		}

		return this.icon;
	}

	public Icon resolveIcon(BaseTreeNode node)
	{
		Icon jIcon = loadIcon();

		// With no icon loaded and a path set, the error message is errorPrefix followed by the
		// path, e.g. a missing "/x.gif" gives errorPrefix + "/x.gif".
		if ((jIcon == null) && (getResourcePath() != ""))
		{
			throw new java.lang.IllegalStateException(errorPrefix + this.resourcePath);
		}

		return jIcon;
	}

	public int getDepth()
	{
		return this.depth;
	}

	public String getResourcePath()
	{
		return this.resourcePath;
	}

	public boolean isSelected()
	{
		return this.selected;
	}

	public void setIndex(int position)
	{
		this.index = position;
	}

	public void setSelected(boolean newselected)
	{
		this.selected = newselected;
	}

	/**
	 * Replaces the cached icon directly; while iconPending is still true, the next loadIcon
	 * overwrites it with a fresh lookup.
	 */
	public void setIcon(Icon icon)
	{
		this.icon = icon;
	}

	public void setDepth(int typeCode)
	{
		this.depth = typeCode;
	}

	public void setResourcePath(String resourcePath)
	{
		this.resourcePath = resourcePath;
	}

	// Picks an overlay icon from the value of the node's marker column.
	private Icon loadCustomIcon(BaseTreeNode node)
	{
		boolean chk = enabled;
		if (!(node instanceof AbstractKeyedNode))
		{
			return null;
		}

		String markerLabel = decode("");
		String customIconPath = decode("");
		AbstractKeyedNode keyNode = (AbstractKeyedNode) node;

		int selectedIndex = -1;
		int count = 0;
		// With enabled false the scan stops at the first exact label match; with it true it runs
		// to the end and the last match wins.
		if (chk || count < ((QueryTreeNode) keyNode.getOwner()).getAttributes().size())
		{
			do
			{
				if (((IndexedItem) ((QueryTreeNode) keyNode.getOwner()).getAttributes().elementAt(count)).getLabel().equals(markerLabel))
				{
					selectedIndex = count;
					if (!chk)
					{
						break;
					}
				}
				count++;
			}
			while (count < ((QueryTreeNode) keyNode.getOwner()).getAttributes().size());
		}
		if (selectedIndex == -1)
		{
			return null;
		}

		// The cell value is cast to String, so the column must hold text; a null value means no
		// overlay.
		String markerValue = (String) ((IndexedItem) keyNode.getChildren().elementAt(selectedIndex)).getData();
		if (markerValue != null)
		{
			if (markerValue.equals(""))
			{
				customIconPath = customIconPath + decode("");
				if (!chk)
				{
					return new ImageIcon(getClass().getResource(customIconPath));
				}
			}
			if (markerValue.equals(""))
			{
				customIconPath = customIconPath + decode("");
			}
			return new ImageIcon(getClass().getResource(customIconPath));
		}
		return null;
	}

	// Picks an overlay icon when the node's main object is found in one of the reverse caches.
	private Icon loadDbIcon(BaseTreeNode node)
	{
		if (!(node instanceof AbstractKeyedNode))
		{
			return null;
		}

		String dbIconPath = decode("");
		// Nodes whose cached object is a DwgGBObjectTxtCrossR, or that has a null or empty
		// business object name, get no database overlay.
		DwgBasicGBObject dwgObject = ((TreeObjectNode) node).cachedObject;
		if (((dwgObject instanceof DwgGBObjectTxtCrossR)) || (dwgObject.getBusinessObjectName() == null) || (dwgObject.getBusinessObjectName().equals("")))
		{
			return null;
		}

		DwgObject mainObject = dwgObject.getMainObject();
		try
		{
			// The key joins two long values as decimal text with no separator, e.g. 12 and 345
			// give "12345"; any exception while building or looking up the key yields no overlay.
			String entryKey = mainObject.getThisIObjects().getLongValue() + "" + ((DbInt) mainObject.getObjectIdentfiers()[0].getRawValue()).getLongValue();
			// The primary cache is checked first, so an entry present in both caches gets the
			// primary overlay.
			if (Reverse.getPrimaryCache().containsKey(entryKey))
			{
				dbIconPath = dbIconPath + decode("");
				return new ImageIcon(getClass().getResource(dbIconPath));
			}
			if (Reverse.getSecondaryCache().containsKey(entryKey))
			{
				dbIconPath = dbIconPath + decode("");
				return new ImageIcon(getClass().getResource(dbIconPath));
			}
		} catch (Exception e) {
		}
		return null;
	}

	// Draws the custom and database overlays on top of the base icon.
	public Icon composeIcon(BaseTreeNode node) throws Exception
	{
		// All three icons are computed, but each overlay is applied only when both it and the
		// current base icon are non-null; the database overlay is applied to the icon already
		// combined with the custom one.
		Icon jBaseIcon = resolveIcon(node);
		Icon jCustomIcon = loadCustomIcon(node);
		Icon jDbIcon = loadDbIcon(node);

		if ((jCustomIcon != null) && (jBaseIcon != null))
		{
			jBaseIcon = IconOverlay.overlay(null, (ImageIcon) jBaseIcon, (ImageIcon) jCustomIcon);
		}

		if ((jDbIcon != null) && (jBaseIcon != null))
		{
			jBaseIcon = IconOverlay.overlay(null, (ImageIcon) jBaseIcon, (ImageIcon) jDbIcon);
		}

		return jBaseIcon;
	}

	/**
	 * XORs each character with the key entry at its position modulo 5; applying it twice gives
	 * back the input.
	 */
	private static String decode(String encodedString)
	{
		char[] charArray = encodedString.toCharArray();
		char[] decodeKey = { 125, '\024', '\f', 'J', '\\' };
		int length = charArray.length;

		for (int i = 0; i < length; i++)
		{
			charArray[i] = (char) (charArray[i] ^ decodeKey[(i % 5)]);
		}
		encodedString = new String(charArray);
		return encodedString;
	}
}
