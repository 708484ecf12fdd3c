package com.torrorix.graphical.a.columns;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpKeyCol;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpKeyCol;
import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.Diagram;
import com.torrorix.graphical.api.DiagramComponent;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;
import com.torrorix.graphical.widget.TitledListPanel;
import com.torrorix.language.SnpsLanguage;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A panel displaying a {@link Collection} of {@link ColumnInfo}s.
 * Provides {@link #selectionMap} and the {@link #keyIndex} to accelerate look-ups. 
 */
public abstract class ItemPanel extends TitledListPanel implements ColumnSource, DiagramComponent
{

	private Map selectionMap = new HashMap();
	protected Diagram handler = new ColumnFactory(this);
	private ChildItemCache childCache;
	private List items = new Vector();
	/** Maps the ICol of each key column to the keys it belongs to */
	private Map keyIndex = new HashMap();

	/**
	 * Creates a new ItemPanel
	 * 
	 * @param argBaseAdapter the cache this panel belongs to
	 * @param argName the name of the panel
	 * @param argTitle the displayed name of the panel
	 * @param argContent the {@link ItemList} displayed in the panel
	 * @param argInitialSize the bounds of the panel
	 * @param argContext the {@link Context} for this panel
	 */
	public ItemPanel(ChildItemCache argBaseAdapter, String argName, String argTitle, ItemList argContent, Rectangle argInitialSize, Context2 argContext)
	{
		super(argName, argTitle, argContent, argInitialSize, argContext);
		boolean flag = ColumnInfo.swapFlag;
		childCache = argBaseAdapter;
		((ItemList) content).setPanel(this);
		if(flag)
			SnpsObject.pendingCount++;
	}

	/**
	 * Adds an item to the panel
	 * 
	 * @param argToAdd
	 */
	public void addItem(ColumnInfo argToAdd)
	{
		List i = getColumns();
		i.add(argToAdd);
		getList().setItems(i);
	}

	/**
	 * Registers a {@link MapProvider}: the items it maps to this panel get
	 * it added to their column sets.
	 */
	public void register(MapProvider argRegister)
	{
		boolean flag = ColumnInfo.swapFlag;
		unregister(argRegister);
		if(argRegister.getMap().containsKey(this))
		{
			Set selected = (Set)argRegister.getMap().get(this);
			Iterator iter = selected.iterator();
			byte byte0;
			if(flag)
				byte0 = 0;
			else
				byte0 = 1;
			while(true)
			{
				Object obj;
				if(byte0 != 0)
				{
					if(iter.hasNext())
					{
						byte0 = 0;
						continue;
					}
					obj = selectionMap.put(argRegister, selected);
					if(!flag)
						return;
				} else
				{
					obj = iter.next();
				}
				((ColumnInfo)obj).getColumnSet().add(argRegister);
				byte0 = 1;
			}
		}
	}

	public Dimension getDefaultSize()
	{
		return new Dimension(80, 100);
	}

	/**
	 * Updates the title, with the icon when there is one
	 */
	public void refreshLabel()
	{
		String label = getLabelText();
		ImageIcon icon = getIcon();
		if(icon == null)
		{
			setTitle(label);
			if(!ColumnInfo.swapFlag)
				return;
		}
		setTitleWithIcon(label, icon);
	}

	protected abstract ImageIcon getIcon();

	protected abstract String getLabelText();

	private static void paintRecursive(Component argComponent, Graphics g, Rectangle argCorner)
	{
		Rectangle r = new Rectangle(argComponent.getBounds());
		Rectangle r1 = new Rectangle(argComponent.getBounds());
		r1.translate((int)argCorner.getX(), (int)argCorner.getY());
		SwingUtilities.paintComponent(g, argComponent, new JPanel(), r1);
		argComponent.setBounds(r);
		if(argComponent instanceof Container)
		{
			Component components[] = ((Container)argComponent).getComponents();
			int i = 0;
			byte byte0;
			if(ColumnInfo.swapFlag)
				byte0 = 0;
			else
				byte0 = 1;
			while(true)
			{
				if(byte0 != 0)
				{
					if(i >= components.length)
						return;
					byte0 = 0;
				} else
				{
					if(components[i] instanceof JList)
					{
						Rectangle rectangle = new Rectangle(argComponent.getBounds());
						rectangle.setSize((int)argCorner.getWidth() - 3, (int)argCorner.getHeight() - 3);
						rectangle.translate(1, 1);
						components[i].setBounds(rectangle);
					}
					paintRecursive(components[i], g, r1);
					i++;
					byte0 = 1;
				}
			}
		}
	}

	/**
	 * Gets the {@link DwgObject} displayed by this panel.
	 */
	public abstract DwgObject getDwgObject();

	/**
	 * Gets the item at pixel coordinates <code>argPoint</code> in the
	 * displayed {@link ItemList}'s {@link JList}.
	 * 
	 * @param argPoint the coordinates at which to retrieve an item.
	 * @return the {@link ColumnInfo} being displayed at
	 * <code>argPoint</code>
	 */
	public ColumnInfo getItemAt(Point argPoint)
	{
		int index = -1;
		if((index = getList().getList().locationToIndex(argPoint)) > -1)
			return (ColumnInfo)getList().getList().getModel().getElementAt(index);
		else
			return null;
	}

	/**
	 * Gets the object's items.
	 */
	public List getColumns()
	{
		return ((ItemList)content).getItems();
	}

	/**
	 * Gets the list displayed in this panel.
	 */
	public ItemList getList()
	{
		return (ItemList)getContent();
	}

	Map getKeyIndex()
	{
		return keyIndex;
	}

	public Diagram getDiagram()
	{
		return handler;
	}

	public Component getComponent2()
	{
		return this;
	}

	public ColumnInfo getSelectedItem()
	{
		return (ColumnInfo)getList().getList().getSelectedValue();
	}

	protected abstract SnpTable getLinkTable();

	public String getEnteredText()
	{
		return titleLabel.getText();
	}

	/**
	 * Gets a read-only view of the map from each registered
	 * {@link MapProvider} to its set of {@link ColumnInfo}s.
	 */
	public Map getSelectionMap()
	{
		return Collections.unmodifiableMap(selectionMap);
	}

	public Set getItemsOfType(Class argClass)
	{
		boolean flag = ColumnInfo.swapFlag;
		Set set = new HashSet();
		Iterator iter = getSelectionMap().keySet().iterator();
		byte byte0;
		if(flag)
			byte0 = 0;
		else
			byte0 = 1;
		providers:
		while(true)
		{
			Object obj;
			if(byte0 != 0)
			{
				if(iter.hasNext())
				{
					byte0 = 0;
					continue;
				}
				obj = set;
				if(!flag)
					return (Set)obj;
			} else
			{
				obj = iter.next();
			}
			MapProvider provider = (MapProvider)obj;
			boolean instance = argClass.isInstance(provider);
			while(instance)
			{
				instance = set.add(provider);
				if(!flag)
				{
					byte0 = 1;
					continue providers;
				}
			}
			byte0 = 1;
		}
	}

	public GraphicalDesktopPane getBaseAdapter()
	{
		return childCache;
	}

	protected void loadKeyIndex() throws SecurityAccessException, Exception
	{
		boolean flag = ColumnInfo.swapFlag;
		if(getCount() == 1)
		{
			setKeyIndex(new HashMap());
			if(getLinkTable() != null)
			{
				Iterator keys = getLinkTable().getLinkTableKey().getInstanceLst().iterator();
				byte byte0;
				if(flag)
					byte0 = 0;
				else
					byte0 = 1;
				keyLoop:
				while(true)
				{
					if(byte0 == 0)
					{
						SnpKey key = (SnpKey)keys.next();
						Iterator keyCols = key.getLinkKeyKeyCol().getInstanceLst().iterator();
						byte byte1;
						if(flag)
							byte1 = 0;
						else
							byte1 = 1;
						while(true)
						{
							if(byte1 != 0)
							{
								if(!keyCols.hasNext())
								{
									byte0 = 1;
									continue keyLoop;
								}
								byte1 = 0;
								continue;
							}
							GeneratedSnpKeyCol col = (SnpKeyCol)keyCols.next();
							if(!keyIndex.containsKey(col.getICol()))
								keyIndex.put(col.getICol(), new Vector());
							((Collection)keyIndex.get(col.getICol())).add(key);
							byte1 = 1;
						}
					}
					if(!keys.hasNext())
						return;
					byte0 = 0;
				}
			}
		}
	}

	public void print(Graphics g)
	{
		super.print(g);
	}

	public void printAll(Graphics g)
	{
		super.printAll(g);
	}

	/**
	 * Unregisters a {@link MapProvider}, removing it from the column sets of
	 * the items it was registered with.
	 */
	public void unregister(MapProvider argMapProvider)
	{
		boolean flag = ColumnInfo.swapFlag;
		Set set = (Set)getSelectionMap().get(argMapProvider);
		if(set != null)
		{
			Iterator iter = set.iterator();
			byte byte0;
			if(flag)
				byte0 = 0;
			else
				byte0 = 1;
			while(true)
			{
				Object obj;
				if(byte0 != 0)
				{
					if(iter.hasNext())
					{
						byte0 = 0;
						continue;
					}
					obj = selectionMap.remove(argMapProvider);
					if(!flag)
						return;
				} else
				{
					obj = iter.next();
				}
				((ColumnInfo)obj).getColumnSet().remove(argMapProvider);
				byte0 = 1;
			}
		}
	}

	private void setKeyIndex(Map argMap)
	{
		keyIndex = argMap;
	}

	/**
	 * Selects the given item in the list and scrolls it into view.
	 */
	public void selectItem(ColumnInfo argSelectItem)
	{
		getList().getList().setSelectedValue(argSelectItem, true);
	}

	private void setSelectionMap(Map map1)
	{
		selectionMap = map1;
	}

	/** Gets the {@link SnpsLanguage} of this panel
	 * @return the {@link SnpsLanguage} being used */
	public abstract SnpsLanguage getLanguage();

	/**
	 * Gets the count of this panel; when it is 1 the key index is built and
	 * key icons are shown.
	 */
	public abstract int getCount();

}
