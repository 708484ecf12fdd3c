/*
 * Keeps a tree of FigureNodes rooted at the diagram's root owner and answers cache queries from
 * it. A figure's node merges the cached views of its children, and bound views can be collected by
 * level. Commands given to notifyChange go straight to the subclass's execute. The constructor
 * builds the tree, and refresh and updateDiagram rebuild it, replacing every node.
 */
package com.torrorix.graphical.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Cache manager of a diagram: keeps the tree of the figures of its root owner, merges
 * their cache nodes upwards, and runs the commands it is notified of.
 */
public abstract class AbstractActionController extends ViewFactory2
{
  private CacheOwner root;
  private FigureNode rootNode;

  public AbstractActionController(CacheOwner root)
  {
    super();
    this.root = root;
    // Runs during construction, so the root owner must already answer
    // getCurrentChildrenWithCoherence.
    buildTree();
  }

  /**
   * Runs the command notified to this manager.
   */
  protected abstract void execute(int command, Object value);

  /**
   * Returns the label of a command.
   */
  protected String getCommandLabel(int command)
  {
    return String.valueOf(command);
  }

  /**
   * Builds the tree of the figures again from the root owner.
   */
  protected void refresh()
  {
    buildTree();
  }

  /**
   * Builds the tree of the figures from the root owner.
   */
  private void buildTree()
  {
    rootNode = new FigureNode(null, root);
    Object[] children = root.getCurrentChildrenWithCoherence();
    if (children != null)
    {
      // Null entries are skipped, and every other child must be a CacheOwner or the cast throws
      // ClassCastException.
      for (int i = 0; i < children.length; i++)
        if (children[i] != null)
          rootNode.addChild((CacheOwner) children[i]);
    }
  }

  /**
   * Drops the figures and stops receiving the refreshes.
   */
  public void clear()
  {
    unregister();
    // The tree becomes a root with no children, so later lookups of any other figure find no node.
    rootNode = new FigureNode(null, root);
  }

  /**
   * Tells whether no figure has a problem.
   */
  public boolean isAvailable()
  {
    // Merges the children's views with the root's own view, and any level other than LEVEL_NONE
    // makes this false.
    return createNode(root, true).getLevel() == CacheNode.LEVEL_NONE;
  }

  /**
   * The node of a figure merges the nodes of its children, so that it may be asked from
   * the figure's own getCacheNode.
   */
  public CacheNode createView(CacheOwner figure)
  {
    return createNode(figure, false);
  }

  public void bindView(CacheOwner figure, CacheNode view)
  {
    // A figure not in the tree is ignored, so its view is never bound.
    FigureNode node = rootNode.findNode(figure);
    if (node != null)
      node.setView(view);
  }

  /**
   * Returns the own nodes of the figure and of the figures below it whose level is at least
   * the given one.
   */
  public Collection collectFigures(CacheOwner figure, int level)
  {
    Collection result = new Vector();
    FigureNode node = rootNode.findNode(figure);
    if (node != null)
      collect(node, level, result);
    return result;
  }

  public void notifyChange(int command, Object value)
  {
    execute(command, value);
  }

  /**
   * Merges the nodes of the children of the owner, and its own node when asked.
   */
  protected CacheNode createNode(CacheOwner owner, boolean withOwnView)
  {
    FigureNode node = rootNode.findNode(owner);
    // A figure outside the tree gets a fresh node built on itself, with nothing merged in.
    if (node == null)
      return new CacheNode(owner);
    Collection views = new Vector();
    // Only direct children are read, each through its cached view rather than its subtree.
    for (Iterator iterator = node.getChildren().iterator(); iterator.hasNext();)
      views.add(((FigureNode) iterator.next()).getCachedView());
    CacheNode result = new CacheNode(views);
    if (withOwnView)
      result.mergeFrom(node.getView());
    return result;
  }

  /**
   * Returns the tree nodes whose figure is of the given type.
   */
  protected Collection findNodes(Class type)
  {
    return rootNode.findFiguresOfType(type);
  }

  /**
   * Makes the figure read its own node again.
   */
  protected void refreshOwner(CacheOwner owner)
  {
    FigureNode node = rootNode.findNode(owner);
    if (node != null)
      node.invalidate();
  }

  /**
   * Builds the tree of the figures again.
   */
  protected void updateDiagram()
  {
    buildTree();
  }

  private static void collect(FigureNode node, int level, Collection result)
  {
    // Pre-order walk: a node's view comes before its descendants' views. Nodes with no view are
    // skipped, but their children are still visited.
    CacheNode view = node.getView();
    if (view != null && view.getLevel() >= level)
      result.add(view);
    for (Iterator iterator = node.getChildren().iterator(); iterator.hasNext();)
      collect((FigureNode) iterator.next(), level, result);
  }
}
