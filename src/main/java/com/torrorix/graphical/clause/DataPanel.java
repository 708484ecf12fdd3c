/*
 * Desktop pane that hosts one column mapping body for a population object, a caption label, and
 * drop handling shared by the body and all of its nested components. Calling setPop builds a new
 * body and adds it. addImpl then unregisters the old body's columns from their source tables,
 * swaps in the new body and rewires the mouse listener, drop targets, property view and tooltips.
 * The pane also acts as a cache owner: it reports a CacheNode carrying a message when the
 * population is incomplete or unreadable, and it supplies a coherence key and level for the view
 * cache.
 */
package com.torrorix.graphical.clause;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.cache.CacheNode;
import com.torrorix.graphical.cache.CacheOwner;
import com.torrorix.graphical.cache.ViewFactory2;
import com.torrorix.graphical.a.columns.MapProvider;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;
import com.torrorix.graphical.event.CellMouseListener;
import com.torrorix.graphical.widget.StyleFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetListener;
import java.awt.event.KeyListener;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JLabel;

public class DataPanel extends GraphicalDesktopPane implements CacheOwner {
	/**
	 * Static initializers run in the order they are written, so the bundle must stay above the
	 * label constants that read from it.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(
			unmaskText("") );
	protected SnpPop pop = null;
	protected ColumnMappingPanel body = null;
	protected PopCodeGenerator owner = null;
	protected JLabel label = new JLabel();
	protected TableDropListener binder = null;
	protected ViewFactory2 cacheManager = null;
	protected Object coherenceKey = null;
	// Labels
	public static final String LABEL_TEXT = bundle.getString(unmaskText(""));
	public static final String WORK_TARGET_MESSAGE = bundle.getString(unmaskText(""));
	public static final String SECURITY_MESSAGE = bundle.getString(unmaskText(""));
	public static final String EMPTY_TOOLTIP = bundle.getString(unmaskText(""));
	public static final String DESCRIBING_TEXT = bundle.getString(unmaskText(""));
	public static final String UNUSED_TEXT = bundle.getString(unmaskText(""));

public DataPanel()
{
	this(StyleFactory.createGrayStyle());
}

public DataPanel(Context2 parent)
{
	super(parent);

	setLayout(new BorderLayout());

	// This replaces the label created by the field initializer, so the drop listener built next is
	// bound to the captioned label.
	label = new JLabel(LABEL_TEXT);
	add(label, unmaskText(""));

	// The binder must exist before any body is added, because addImpl registers it on the body.
	// Adding the label above does not need it, since the label is not a ColumnMappingPanel.
	binder = new TableDropListener(this, label);

	updateTooltips();
}

DataPanel(PopCodeGenerator ms_owner, Context2 parent)
{
	this(parent);	
	// setOwner also hands this pane back to the owner through setChildren, so ms_owner must not be
	// null.
	setOwner(ms_owner);
	updateTooltips();
}
/**
 * Registers the drop listener on the component and on all of its children.
 */
public void registerDropTargets(java.awt.Component component,
			DropTargetListener binder)
{
	// Each component visited gets its own DropTarget that shares the single listener. The walk is
	// depth-first over the children present at call time; children added later are not covered.
	new DropTarget(component,
		binder);

	if (component instanceof Container)
	{
		int iE = ((Container) component).getComponentCount();
		for (int i = 0; i < iE; i++)
			registerDropTargets(((Container) component).getComponent(i), binder);
	}
}
/**
 * Replaces the current body: the old one is detached from its source tables
 * before the new one is wired up.
 */
protected void addImpl(Component component, Object constraints, int index)
{
	// Cleanup runs only when a new body arrives while an old one is present; the first body and
	// non-body components skip it.
	if ((component instanceof ColumnMappingPanel) && (body != null))
	{
		body.removeMouseListener(mouseHandler);

		List columns = getBodyChildren();
		PopColNode column;
		Iterator iterator = columns.iterator();
		while (iterator.hasNext())
		{			
			column = (PopColNode) iterator.next();
			// A column's key set holds the source tables it maps from. Unregistering it from each
			// table stops the old columns from being notified after the body is replaced.
			Iterator map_keys = column.getKeySet().iterator();
			SourceTableNode table;
			while (map_keys.hasNext())
			{
				table = (SourceTableNode) map_keys.next();
				table.unregister((MapProvider) column);
			}
		}		

		remove(body);
	}

	// The new component is added only after the old body is gone, so at most one body is attached
	// at a time.
	super.addImpl(component, constraints, index);

	if (component instanceof ColumnMappingPanel)
	{
		body = (ColumnMappingPanel) component;
		
		body.addMouseListener(mouseHandler);

		registerDropTargets(body, binder);

		validate();
		body.resize(body.getLocation(), body.getBounds());	
		
		// Once a new body is in place, the property view is cleared, but only if an owner with
		// properties exists.
		if ((getOwner() != null) && (getOwner().getProperties() != null))
			getOwner().getProperties().showProperty(null, true);	}

	// This runs for every component added, including the label, so tooltips always match the
	// current body.
	updateTooltips();
}

public CacheNode getCacheNode()
{
	CacheNode cache = new CacheNode(this); 
	try
	{
		// The message node is produced only when the body count is 2 and the work-target indicator
		// is an empty string. In every other case the plain node created above is returned.
		if(getBody().getCount() == 2)
		{
			if(getPop().getIndWorkTarg().equals(""))
			{
				cache = new CacheNode(
					1000, 
					WORK_TARGET_MESSAGE, 
					this);
			}
		}
	}
	catch(SecurityAccessException secae)
	{
		// A security failure while reading the body or population gives a node with the same code
		// 1000 but the security message.
		cache = new CacheNode(
				1000, 
				SECURITY_MESSAGE, 
				this);
	}
	return cache;
}

protected KeyListener createKeyListener()
{
	return null;
}

protected CellMouseListener createMouseListener()
{
	return new TableMouseListener(this);
}

public int getCoherenceCount()
{
	return ViewFactory2.resolveView(this, getTheCacheManager()).getLevel();
}

public List getBodyChildren()
{
	// An empty Vector is returned when there is no body, so callers such as updateTooltips can
	// take a size or iterate without a null check.
	if(getBody() == null)
	{
		return new Vector();
	}
	else
	{
		return getBody().getColumns();
	}
}

public Object[] getCurrentChildrenWithCoherence()
{
	return new Object[] { getBody() };
}

public String getDescribingString()
{
	return DESCRIBING_TEXT;
}

public ViewFactory2 getTheCacheManager()
{
	if(cacheManager == null)
		ViewFactory2.refreshAll();
	return cacheManager;
}

public SnpPop getPop()
{
	return pop;
}

public PopCodeGenerator getOwner()
{
	return owner;
}

public ColumnMappingPanel getBody()
{
	return body;
}

public Object getWithCoherenceKey()
{
	// The key is created on first request and then reused, so every later call returns the same
	// id.
	if (coherenceKey == null)
		coherenceKey = ViewFactory2.newId();
	return coherenceKey;
}
/**
 * Shows a hint on the panel and its table while no column is present.
 */
public void updateTooltips()
{
	String tooltipText = null;
	// The hint is shown only while the body has no columns; otherwise null is passed, which clears
	// any earlier tooltip.
	if (getBodyChildren().size() == 0)
		tooltipText = EMPTY_TOOLTIP;

	this.setToolTipText(tooltipText);

	if (getBody() != null)
	{
		ColumnMappingPanel m_body = getBody();
		m_body.setToolTipText(tooltipText);
		if (m_body.getContent() != null)
		{
			// The body's content must be a TableScrollPane2. Its table is reached through the pane
			// and gets the same text.
			TableScrollPane2 scroll_pane =
				(TableScrollPane2) getBody().getContent();
			scroll_pane.setToolTipText(tooltipText);
			if (scroll_pane.getTable() != null)
				scroll_pane.getTable().setToolTipText(tooltipText);
		}
	}
}

public void setTheCacheManager(ViewFactory2 theCacheManager)
{
	cacheManager = theCacheManager;
}
/**
 * @param p_pop
 */
public void setPop(SnpPop p_pop)
{
	pop = p_pop;
	// Adding the new body goes through addImpl, which detaches and removes any previous body.
	add(new ColumnMappingPanel(this, pop, getContext()));
}
/**
 * @param p_owner
 */
public void setOwner(PopCodeGenerator p_owner)
{
	owner = p_owner;
	p_owner.setChildren(this);
}
/**
 * @param p_body
 */
public void setBody(ColumnMappingPanel p_body)
{
	body = p_body;
}

	private static String unmaskText( final String maskedText) {
		final char[] maskedData = maskedText.toCharArray();
		final int dataLength = maskedData.length;

		for (int i = 0; i < dataLength; i++) {
			int keyByte;

			switch (i % 5) {
				case 0:
					keyByte = 0x33;
					break;
				case 1:
					keyByte = 0x66;
					break;
				case 2:
					keyByte = 0x6b;
					break;
				case 3:
					keyByte = 0x41;
					break;
				default:
					keyByte = 0x60;
			}

			maskedData[i] = (char) (maskedData[i] ^ keyByte);
		}

		return new String(maskedData);
}
}
