/*
 * Keeps two lists of hierarchical tables held by the grid's model in step: collapsing or expanding
 * a row in the table at index n of one list does the same to that row number in the table at index
 * n of the other list. The row number is read as an Integer from the last component of the event
 * path.
 */
package com.torrorix.graphical.dialog;

import com.jidesoft.grid.HierarchicalTable;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

// Mirrors row expansion and collapse between paired tables
final class TreeExpansionHandler
    implements TreeExpansionListener
{
  final HierarchicalGrid grid;
  
  TreeExpansionHandler(HierarchicalGrid owner)
  {
    grid = owner;
  }

  /**
   * When the branch flag is 0, a source found in the left list returns right after mirroring and
   * skips the right-list check; with any other flag, a table present in both lists is mirrored
   * both ways.
   */
  public void treeCollapsed(TreeExpansionEvent event)
  {
    if(HierarchicalGrid.getModel(grid).leftTrees.contains(event.getSource()))
    {
      // indexOf returns the first match, so a table listed twice is always paired with the partner
      // at its earlier position.
      int j = HierarchicalGrid.getModel(grid).leftTrees.indexOf(event.getSource());
      ((HierarchicalTable)HierarchicalGrid.getModel(grid).rightTrees.get(j)).collapseRow(((Integer)event.getPath().getLastPathComponent()).intValue());
      if(OptionDialogBase.branchFlag == 0)
        return;
    }
    if(HierarchicalGrid.getModel(grid).rightTrees.contains(event.getSource()))
    {
      int k = HierarchicalGrid.getModel(grid).rightTrees.indexOf(event.getSource());
      ((HierarchicalTable)HierarchicalGrid.getModel(grid).leftTrees.get(k)).collapseRow(((Integer)event.getPath().getLastPathComponent()).intValue());
    }
  }

  /**
   * Same flow as treeCollapsed but with expandRow; the path's last component must be an Integer,
   * or the cast throws ClassCastException.
   */
  public void treeExpanded(TreeExpansionEvent event)
  {
    if(HierarchicalGrid.getModel(grid).leftTrees.contains(event.getSource()))
    {
      ((HierarchicalTable)HierarchicalGrid.getModel(grid).rightTrees.get(HierarchicalGrid.getModel(grid).leftTrees.indexOf(event.getSource()))).expandRow(((Integer)event.getPath().getLastPathComponent()).intValue());
      if(OptionDialogBase.branchFlag == 0)
        return;
    }
    if(HierarchicalGrid.getModel(grid).rightTrees.contains(event.getSource()))
      ((HierarchicalTable)HierarchicalGrid.getModel(grid).leftTrees.get(HierarchicalGrid.getModel(grid).rightTrees.indexOf(event.getSource()))).expandRow(((Integer)event.getPath().getLastPathComponent()).intValue());
  }
}
