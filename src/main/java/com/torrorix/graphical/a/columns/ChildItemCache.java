package com.torrorix.graphical.a.columns;

import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.ErrorDisplay;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * A cache for the items displayed by the child {@link ItemPanel}s of this pane.
 * Implementations are responsible for collecting the items from the
 * {@link DwgObject}s of the child panels.
 */
public abstract class ChildItemCache extends GraphicalDesktopPane
{
	private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
	private List visibleItems;
	private List allItems;
	public static final String errorMessage = bundle.getString(decode(""));
	static Class childClass;

	/** Creates a new cache */
	public ChildItemCache()
	{
		visibleItems = null;
		allItems = null;
	}

	/**
	 * Creates a new cache for the given {@link Context}
	 */
	public ChildItemCache(Context2 argContext)
	{
		super(argContext);
		visibleItems = null;
		allItems = null;
	}

	/**
	 * Gets the items of the child {@link ItemPanel}s. The items are collected
	 * on the first request for each value of <code>argIncludeHidden</code>
	 * and kept until {@link #invalidateItems()} is called; errors met while
	 * collecting are shown to the user.
	 * 
	 * @param argIncludeHidden selects which of the two caches is used
	 * @param argInclChild passed on to {@link #collectItems}
	 * @return a list of items
	 */
	public List getItems(boolean argIncludeHidden, boolean argInclChild)
	{
		boolean flag = ColumnInfo.swapFlag;
		if(argIncludeHidden && getVisibleItems() == null || !argIncludeHidden && getAllItems() == null)
		{
			Collection sources = new Vector();
			Class panelClass = childClass;
			if(panelClass == null)
			{
				try
				{
					panelClass = Class.forName(decode(""));
				}
				catch(ClassNotFoundException ex)
				{
					throw new NoClassDefFoundError(ex.getMessage());
				}
				childClass = panelClass;
			}
			Iterator iter = GraphicalDesktopPane.collectComponents(this, panelClass).iterator();
			byte byte0;
			if(flag)
				byte0 = 0;
			else
				byte0 = 1;
			while(true)
			{
				if(byte0 != 0)
				{
					if(!iter.hasNext())
					{
						List lists[] = collectItems(argIncludeHidden, sources, argInclChild, true);
						Iterator iter1 = lists[1].iterator();
						byte byte1;
						if(flag)
							byte1 = 0;
						else
							byte1 = 1;
						while(true)
						{
							if(byte1 != 0)
							{
								if(!iter1.hasNext())
								{
									if(argIncludeHidden)
									{
										setVisibleItems(lists[0]);
										if(!flag)
											break;
									}
									setAllItems(lists[0]);
									break;
								}
								byte1 = 0;
							} else
							{
								ErrorDisplay.showError((Exception)iter1.next(), this, errorMessage);
								byte1 = 1;
							}
						}
						break;
					}
					byte0 = 0;
				} else
				{
					sources.add(((ItemPanel)iter.next()).getDwgObject());
					byte0 = 1;
				}
			}
		}
		return argIncludeHidden ? getVisibleItems() : getAllItems();
	}

	/**
	 * Collects the items of the given sources.
	 * 
	 * @param visible the first flag given to {@link #getItems}
	 * @param sources a {@link Collection} of the {@link DwgObject}s of the
	 * child panels
	 * @param argInclChild the second flag given to {@link #getItems}
	 * @param addChild always <code>true</code> when called from {@link #getItems}
	 * @return an array containing two lists, one with the items which were
	 * collected and the other with the {@link Exception}s which were thrown
	 */
	protected abstract List[] collectItems(boolean visible, Collection sources, boolean argInclChild, boolean addChild);

	/**
	 * Indicates whether at least one item is selected.
	 * @return <code>true</code> if some items are selected
	 */
	public abstract boolean hasSelection();

	/**
	 * Registers a {@link MapProvider} with every child {@link ItemPanel}.
	 * 
	 * @param argRegister to register
	 */
	public void registerListener(MapProvider argRegister)
	{
		Class panelClass = childClass;
		if(panelClass == null)
		{
			try
			{
				panelClass = Class.forName(decode(""));
			}
			catch(ClassNotFoundException ex)
			{
				throw new NoClassDefFoundError(ex.getMessage());
			}
			childClass = panelClass;
		}
		Iterator iter = GraphicalDesktopPane.collectComponents(this, panelClass).iterator();
		byte byte0;
		if(ColumnInfo.swapFlag)
			byte0 = 0;
		else
			byte0 = 1;
		while(true)
		{
			if(byte0 != 0)
			{
				if(!iter.hasNext())
					return;
				byte0 = 0;
				continue;
			}
			((ItemPanel)iter.next()).register(argRegister);
			byte0 = 1;
		}
	}

	/** Invalidates the caches */
	public void invalidateItems()
	{
		visibleItems = null;
		allItems = null;
	}

	private List getVisibleItems()
	{
		return visibleItems;
	}

	private List getAllItems()
	{
		return allItems;
	}

	private void setVisibleItems(List argList)
	{
		visibleItems = argList;
	}

	private void setAllItems(List argList)
	{
		allItems = argList;
	}

	private static String decode(String s)
	{
		char ac[] = s.toCharArray();
		for(int j = 0; j < ac.length; j++)
			ac[j] = (char)(ac[j] ^ (j % 5 == 0 ? 'q' : j % 5 == 1 ? 'E' : j % 5 == 2 ? '\\' : j % 5 == 3 ? ',' : '\n'));

		return new String(ac);
	}

}
