package com.torrorix.graphical.cachedpane;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dbquery.ForeignKeyRef;
import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.component.table.UserExitEditor;
import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.Diagram;
import com.torrorix.graphical.api.DiagramComponent;
import com.torrorix.graphical.cache.CacheNode;
import com.torrorix.graphical.cache.CacheOwner;
import com.torrorix.graphical.cache.ViewFactory2;
import com.torrorix.graphical.widget.TitledPanel;
import com.torrorix.graphical.constraint.ConstraintController;
import com.torrorix.graphical.properties.PropertyModel;
import com.torrorix.graphical.properties.PropertyOwner;
import com.torrorix.res.SnpResPop;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JScrollPane;

/**
 * An abstract base class for the titled panes of a diagram whose state is
 * tracked by a cache manager.
 */
public abstract class AbstractCachedPane extends TitledPanel implements
        PropertyOwner, DiagramComponent, CacheOwner
{
  /** The current set of properties associated with this pane */
  protected PropertyModel properties = createProperties();

  /** Whether the pane is marked as dirty. */
  protected boolean dirty = false;

  /** The current component to display in the panel. */
  protected UserExitEditor componentModel = null;

  /** The containing GUI element. */
  protected DiagramPanel context = null;

  /** The diagram handler of this pane. */
  protected Diagram handler = new NodeBoundsAdapter(this);

  /** The cache manager of this pane. */
  protected ViewFactory2 cacheManager = null;

  /**
   * The key used by the cache manager to perform lookups related to the object.
   */
  protected Object coherenceKey = null;

  /** The items of the pane. */
  protected Object[] items = new Object[0];

  protected Object[] listItems = new Object[0];

  protected Object[] secondaryItems = new Object[0];

  /** Branch flags of the panes; they stay 0. */
  public static int flag;

  public static int flag2;

  /** The view shown inside the scroll pane, created on demand. */
  protected DiagramPanel2 view = null;

  /**
   * Constructor.
   * 
   * @param context
   *          The containing panel
   * @param bounds
   *          The position and dimensions of the component on the grid.
   * @param title
   *          Not used.
   * @param snpContext
   *          The current context of the screen.
   */
  protected AbstractCachedPane(DiagramPanel context, Rectangle bounds,
      String title, Context2 snpContext)
  {
    super(new JScrollPane(), bounds, snpContext);
    setContext(context);
    updateLabel();
  }

  /**
   * Create the properties object.
   * 
   * @return the properties object.
   */
  public abstract PropertyModel createProperties();

  /**
   * Construct the UserExitEditor to display in the TitledPanel. Do not assign
   * it to the component field.
   * 
   * @return the new node
   */
  protected abstract UserExitEditor createComponent();

  /**
   * Set the translator key.
   */
  public abstract void setITrtKm(DbInt value) throws SecurityAccessException;

  /**
   * Set a new heading label for this TitledPanel.
   */
  public abstract void updateLabel();

  /**
   * Used for initializing the tooltip text.
   * 
   * @return A string describing the component.
   */
  public abstract String getDescribingString();

  /**
   * Refresh this component's interior.
   */
  public abstract void refresh();

  public Object[] getListItems()
  {
    return listItems;
  }

  public Object[] getSecondaryItems()
  {
    return secondaryItems;
  }

  public Object[] getItems()
  {
    return items;
  }

  /**
   * Return the level of the cache state of this pane.
   */
  private int getCacheState()
  {
    return ViewFactory2.resolveView(this, getTheCacheManager()).getLevel();
  }

  /**
   * Return the subnodes of this node after they have undergone filtering for
   * coherence.
   * 
   * @return always <b>null</b>.
   */
  public Object[] getCurrentChildrenWithCoherence()
  {
    return null;
  }

  /**
   * Return the highlighting color of this cache node. The color depends on the
   * cache state.
   * 
   * @return a Color object indicating the highlighting color of this component
   */
  protected Color getHighlightColor()
  {
    switch (getCacheState()) {
    case 20:
      return ConstraintController.WARNING_COLOR;
    case 1000:
      return ConstraintController.ERROR_COLOR;
    default:
      return ConstraintController.DISABLED_COLOR;
    }
  }

  /**
   * Return the cache node related to this object.
   * 
   * @return the state of this object
   */
  public CacheNode getCacheNode()
  {
    ForeignKeyRef[] tables = getContext().getModel().getPersistence()
        .findByObject(getDwgObject());
    if (tables != null) {
      return new CacheNode(1000, new SnpsPrintfFormat(
          SnpResPop.getString(decode(""))).sprintf(tables[0]
          .getTargetName()), this);
    }
    return new CacheNode(this);
  }

  public abstract DbInt getITrtKm() throws SecurityAccessException;

  /**
   * Get diagram handler.
   */
  public Diagram getDiagram()
  {
    return handler;
  }

  /**
   * Return the component used to represent this object on the screen.
   */
  public Component getComponent2()
  {
    return this;
  }

  /**
   * Return the DwgObject which underlies this object.
   */
  protected abstract DwgObject getDwgObject();

  /**
   * Return the cache manager of this object.
   */
  public ViewFactory2 getTheCacheManager()
  {
    if (cacheManager == null)
      ViewFactory2.refreshAll();
    return cacheManager;
  }

  /**
   * Return the container of the object.
   */
  public DiagramPanel getContext()
  {
    return context;
  }

  /**
   * Return the model object associated with the object, creating it if
   * needed.
   */
  public UserExitEditor getComponentModel()
  {
    if (componentModel == null)
      componentModel = createComponent();
    return componentModel;
  }

  /**
   * Return the key that is used to assign objects in the cache manager. The key
   * is created here if it had not been previously.
   */
  public Object getWithCoherenceKey()
  {
    if (coherenceKey == null) {
      coherenceKey = ViewFactory2.newId();
    }
    return coherenceKey;
  }

  /**
   * Return the property model corresponding to this object.
   */
  public PropertyModel getWithProperties()
  {
    properties.setDwgObject(getDwgObject());
    return properties;
  }

  /**
   * Indicate whether this object should have a marker over it.
   */
  protected boolean showsMarker()
  {
    if (getCacheState() >= 20)
      return true;
    return false;
  }

  /**
   * Return whether the pane is marked as dirty.
   */
  public boolean isDirty()
  {
    return dirty;
  }

  public void showView()
  {
    final JScrollPane scroller = (JScrollPane) getContent();
    if (view == null) {
      view = new DiagramPanel2(this);
      scroller.getViewport().add(view);
    }
    view.rebuild();
  }

  public void setListItems(Object[] items)
  {
    if (items == null) {
      listItems = new Object[0];
      return;
    }
    this.listItems = items;
  }

  public void setSecondaryItems(Object[] items)
  {
    if (items == null) {
      secondaryItems = new Object[0];
      return;
    }
    this.secondaryItems = items;
  }

  /**
   * Set the item list.
   */
  public void setItems(final Object[] items)
  {
    if (items == null) {
      this.items = new Object[0];
      return;
    }
    this.items = items;
  }

  /**
   * Set whether the pane is dirty.
   */
  public void setDirty(boolean flag)
  {
    dirty = flag;
    if (flag != dirty && flag)
      ViewFactory2.notifyListener(500, this, getTheCacheManager());
  }

  public void setSelected(boolean selected, boolean dimensionsOnly)
  {
    super.setSelected(selected, dimensionsOnly);
    if (selected)
      setDirty(true);
  }

  /**
   * Set the cache manager object.
   */
  public void setTheCacheManager(ViewFactory2 cacheManager)
  {
    this.cacheManager = cacheManager;
  }

  /**
   * Set the container object and point the properties at its PoP.
   */
  public void setContext(DiagramPanel context)
  {
    this.context = context;
    getWithProperties().setDwgObject(context.getPop());
  }

  /**
   * Set the component that gets displayed in the middle and mark the pane as
   * dirty.
   */
  public void setComponent(UserExitEditor selectedContent)
  {
    this.componentModel = selectedContent;
    setDirty(true);
  }

  /**
   * Set the property model object.
   */
  public void setProperties(PropertyModel properties)
  {
    this.properties = properties;
  }

  /**
   * Handle property change events.
   */
  @Override
  public void notifyPropertyChanged(String propName)
  {
    ViewFactory2.notifyListener(501, this, getTheCacheManager());
  }

  /**
   * Decodes a string constant of this class.
   */
  private static String decode(String s)
  {
    char[] chars = s.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      int index = i;
      char c = chars[index];
      int key;
      switch (i % 5) {
      case 0:
        key = 24;
        break;
      case 1:
        key = 108;
        break;
      case 2:
        key = 40;
        break;
      case 3:
        key = 60;
        break;
      default:
        key = 94;
        break;
      }
      chars[index] = (char) (c ^ key);
    }
    return new String(chars);
  }
}
