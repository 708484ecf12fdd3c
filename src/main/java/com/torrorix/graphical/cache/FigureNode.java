/*
 * Tree node in a view cache that mirrors a tree of CacheOwner figures. Each node holds the
 * figure's own CacheNode view and a merged cachedView built from its children's merged views.
 * addChild builds a subtree recursively from getCurrentChildrenWithCoherence. Both views are
 * computed lazily on first read. Setting a node's merged view to a new value, including null, also
 * clears its parent's merged view, so the next read rebuilds merges from the changed node toward
 * the root.
 */
package com.torrorix.graphical.cache;

import com.torrorix.core.SnpsObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class FigureNode
{
  private FigureNode parent = null;
  private CacheOwner figure = null;
  private Collection children = new Vector();
  private CacheNode view = null;
  private CacheNode cachedView = null;
  private boolean active = true;

  FigureNode(FigureNode parent, CacheOwner figure)
  {
    boolean flag = ViewFactory.enabled;
    setParent(parent);
    setFigure(figure);
    if(flag)
      SnpsObject.pendingCount++;
  }

  /**
   * Returns null when the figure is already a direct child; deeper duplicates are not checked.
   * Null entries in the figure's child array are skipped.
   */
  FigureNode addChild(CacheOwner figure)
  {
    if(findChildFor(figure) == null)
    {
      FigureNode result = new FigureNode(this, figure);
      getChildren().add(result);
      Object[] childFigures = figure.getCurrentChildrenWithCoherence();
      if(childFigures != null)
      {
        for(int i = 0; i < childFigures.length; i++)
          if(childFigures[i] != null)
            result.addChild((CacheOwner)childFigures[i]);
      }
      // Clears this node's merged view, and its ancestors' views when this one was set, so the new
      // subtree is included on the next read.
      setCachedView((CacheNode)null);
      return result;
    }
    return null;
  }

  // Builds the merged view bottom-up; works on the fields directly to avoid re-entering the lazy getters.
  private void updateView()
  {
    // Children are brought up to date first, so collectChildViews gathers their current merged
    // views.
    if(cachedView == null)
    {
      for(Iterator iterator = getChildren().iterator(); iterator.hasNext();)
        ((FigureNode)iterator.next()).updateView();
      collectChildViews();
    }

    // A merged view at level 1000 or above keeps only the children's merge and does not fold in
    // this node's own view.
    if(cachedView.getLevel() < 1000)
    {
      if(view == null)
      {
        view = this.getFigure().getCacheNode();

        if(cachedView == null)
          collectChildViews();
      }

      cachedView.mergeFrom(view);
    }
  }

  private void rebuild()
  {
    collectChildViews();
    if(getCachedView().getLevel() < 1000)
      getCachedView().mergeFrom(getView());
  }

  /**
   * Wraps each child's merged view, in child order, into a new CacheNode; a leaf gets one built
   * from an empty collection. Storing it through setCachedView also clears the parent's merged
   * view, because the new object differs from the old one.
   */
  private void collectChildViews()
  {
    Collection views = new Vector();
    for(Iterator iterator = getChildren().iterator(); iterator.hasNext();)
      views.add(((FigureNode)iterator.next()).getCachedView());
    setCachedView(new CacheNode(views));
  }

  /**
   * Depth-first, with each node listed before its children. A null type gives an empty result, and
   * the result holds FigureNodes rather than figures.
   */
  Collection findFiguresOfType(Class type)
  {
    Collection result = new Vector();

    if(type != null)
    {
      if(type.isInstance(getFigure()))
        result.add(this);

      for(Iterator iterator = getChildren().iterator(); iterator.hasNext();)
        result.addAll(((FigureNode)iterator.next()).findFiguresOfType(type));
    }

    return result;
  }

  CacheNode getLayoutView()
  {
    return getCachedView();
  }

  FigureNode getParent()
  {
    return parent;
  }

  /**
   * Builds the merged view on first read, or after anything has cleared it.
   */
  CacheNode getCachedView()
  {
    if(cachedView == null)
    {
      updateView();
    }
    return cachedView;
  }

  CacheNode getView()
  {
    if(view == null)
    {
      setView(this.getFigure().getCacheNode());
    }
    return view;
  }

  public CacheOwner getFigure()
  {
    return this.figure;
  }

  Collection getChildren()
  {
    return children;
  }

  /**
   * Only direct children are marked inactive; their own subtrees keep their flags.
   */
  void deselectChildren()
  {
    for(Iterator iterator = getChildren().iterator(); iterator.hasNext();)
      ((FigureNode)iterator.next()).setActive(false);
  }

  boolean isActive()
  {
    return this.active;
  }

  /**
   * Depth-first identity search that starts with this node and stops at the first match.
   */
  FigureNode findNode(CacheOwner owner)
  {
    if(getFigure() == owner)
    {
      return this;
    }

    FigureNode result = null;
    for(Iterator iterator = getChildren().iterator();
        iterator.hasNext() && (result == null);)
      result = ((FigureNode)iterator.next()).findNode(owner);
    return result;
  }

  FigureNode findChildFor(CacheOwner owner)
  {
    FigureNode result = null;
    for(Iterator iterator = getChildren().iterator();
        iterator.hasNext() && (result == null);)
    {
      FigureNode child = (FigureNode)iterator.next();
      if(child.getFigure() == owner)
        result = child;
    }

    return result;
  }

  /**
   * Drops this node's own view; setView also clears the merged views up the tree, so the figure's
   * CacheNode is fetched again on the next read.
   */
  void invalidate()
  {
    setView(null);
  }

  /**
   * Searches the whole subtree, so the figure may be a deep descendant. The node is unlinked from
   * its own parent by identity, and the found node is returned. A match on a node with no parent
   * is returned but not removed.
   */
  FigureNode removeChild(CacheOwner figure)
  {
    FigureNode result = this.findNode(figure);

    if(result != null)
    {
      FigureNode parent = result.getParent();
      if(parent != null)
      {
        Collection children = parent.getChildren();
        for(Iterator iterator = children.iterator(); iterator.hasNext();)
          if(((FigureNode)iterator.next()).getFigure() == figure)
            iterator.remove();
      }
      setCachedView((CacheNode)null);
    }

    return result;
  }

  private void setParent(FigureNode value)
  {
    this.parent = value;
  }

  /**
   * The walk up the tree stops at the first ancestor whose merged view is already null.
   */
  private void setCachedView(CacheNode value)
  {
    if((cachedView != value) && (getParent() != null))
    {
      getParent().setCachedView((CacheNode)null);
    }
    this.cachedView = value;
  }

  void setView(CacheNode value)
  {
    this.view = value;
    setCachedView((CacheNode)null);
  }

  private void setFigure(CacheOwner value)
  {
    this.figure = value;
    setView((CacheNode)null);
  }

  public void setActive(boolean value)
  {
    this.active = value;
  }

  private void setChildren(Collection value)
  {
    this.children = value;
  }
}
