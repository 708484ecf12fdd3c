/*
 * Serves a Swing JTree from RepositoryNodeWrapper objects, asking each node for getChildren() on
 * every query instead of caching the result. Child counts, leaf state and child positions all come
 * from that array, and a null array counts as no children. Listeners are kept only so they can be
 * told of valueForPathChanged.
 */
package com.torrorix.graphical.component;

import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Tree model of the folders of a project: each node is a RepositoryNodeWrapper whose
 * children are the sub-folders of its object.
 */
public class FolderTreeModel implements TreeModel
{
  private RepositoryNodeWrapper root;

  private Vector listeners = new Vector();


  public FolderTreeModel(RepositoryNodeWrapper root)
  {
    super();
    this.root = root;
  }


  public Object getRoot()
  {
    return root;
  }


  public Object getChild(Object parent, int index)
  {
    // Expects an index below getChildCount(parent), so the children array is not null here.
    return ((RepositoryNodeWrapper) parent).getChildren()[index];
  }


  public int getChildCount(Object parent)
  {
    Object[] children = ((RepositoryNodeWrapper) parent).getChildren();
    return children == null ? 0 : children.length;
  }


  public boolean isLeaf(Object node)
  {
    // A folder without sub-folders is drawn as a leaf.
    return getChildCount(node) == 0;
  }


  public int getIndexOfChild(Object parent, Object child)
  {
    Object[] children = ((RepositoryNodeWrapper) parent).getChildren();
    if (children != null)
    {
      for (int i = 0; i < children.length; i++)
      {
        // Matches by identity, so an equal but different object gives -1.
        if (children[i] == child)
        {
          return i;
        }
      }
    }
    return -1;
  }


  /**
   * The nodes keep their own names: the change is only told to the listeners.
   */
  public void valueForPathChanged(TreePath path, Object newValue)
  {
    // The event names only the path and carries no child indices.
    TreeModelEvent event = new TreeModelEvent(this, path);
    for (int i = 0; i < listeners.size(); i++)
    {
      ((TreeModelListener) listeners.elementAt(i)).treeNodesChanged(event);
    }
  }


  public void addTreeModelListener(TreeModelListener l)
  {
    listeners.add(l);
  }


  public void removeTreeModelListener(TreeModelListener l)
  {
    listeners.remove(l);
  }
}
