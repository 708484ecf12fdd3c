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

  public void treeCollapsed(TreeExpansionEvent event)
  {
    if(HierarchicalGrid.getModel(grid).trees.contains(event.getSource()))
    {
      int j = HierarchicalGrid.getModel(grid).trees.indexOf(event.getSource());
      ((HierarchicalTable)HierarchicalGrid.getModel(grid).tables.get(j)).collapseRow(((Integer)event.getPath().getLastPathComponent()).intValue());
      if(OptionDialogBase.branchFlag == 0)
        return;
    }
    if(HierarchicalGrid.getModel(grid).tables.contains(event.getSource()))
    {
      int k = HierarchicalGrid.getModel(grid).tables.indexOf(event.getSource());
      ((HierarchicalTable)HierarchicalGrid.getModel(grid).trees.get(k)).collapseRow(((Integer)event.getPath().getLastPathComponent()).intValue());
    }
  }

  public void treeExpanded(TreeExpansionEvent event)
  {
    if(HierarchicalGrid.getModel(grid).trees.contains(event.getSource()))
    {
      ((HierarchicalTable)HierarchicalGrid.getModel(grid).tables.get(HierarchicalGrid.getModel(grid).trees.indexOf(event.getSource()))).expandRow(((Integer)event.getPath().getLastPathComponent()).intValue());
      if(OptionDialogBase.branchFlag == 0)
        return;
    }
    if(HierarchicalGrid.getModel(grid).tables.contains(event.getSource()))
      ((HierarchicalTable)HierarchicalGrid.getModel(grid).trees.get(HierarchicalGrid.getModel(grid).tables.indexOf(event.getSource()))).expandRow(((Integer)event.getPath().getLastPathComponent()).intValue());
  }
}
