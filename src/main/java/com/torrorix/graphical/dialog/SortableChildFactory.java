/*
 * Creates the child tables of a HierarchicalGrid. Each row value is a HierarchyTableModel shown in
 * a new HierarchicalGrid that shares the owner's model. The new table is recorded in that shared
 * model's leftTrees or rightTrees list according to its scope, then wrapped in a
 * TreeLikeHierarchicalPanel.
 */
package com.torrorix.graphical.dialog;

import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.HierarchicalTableComponentFactory;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TreeLikeHierarchicalPanel;
import com.torrorix.graphical.component.jtable.impl.HierarchyTableModel;

import java.awt.Component;

import javax.swing.JPanel;

final class SortableChildFactory implements HierarchicalTableComponentFactory {
   final HierarchicalGrid owner;

   SortableChildFactory(HierarchicalGrid owner) {
      this.owner = owner;
   }

   public Component createChildComponent(HierarchicalTable table, Object value, int row) {
      // A null value gets an empty panel, and nothing is registered.
      if (value == null) {
         return new JPanel();
      }

      HierarchyTableModel tableModel = (HierarchyTableModel)value;
      SortableTable entriesTable = new HierarchicalGrid(HierarchicalGrid.getModel(owner));
      entriesTable.setModel(tableModel);

      // A table whose scope equals ConnectDialog.leftTreeName goes into leftTrees, and if already
      // there it is added nowhere. With a nonzero branchFlag, it then also reaches rightTrees. Any
      // other scope goes only to rightTrees, and the contains checks keep duplicates out.
      registerTable: {
         if (tableModel.getScope().equals(ConnectDialog.leftTreeName)) {
            if (HierarchicalGrid.getModel(owner).leftTrees.contains(entriesTable)) {
               break registerTable;
            }
            HierarchicalGrid.getModel(owner).leftTrees.add(entriesTable);
            if (OptionDialogBase.branchFlag == 0) {
               break registerTable;
            }
         }
         if (!HierarchicalGrid.getModel(owner).rightTrees.contains(entriesTable))
            HierarchicalGrid.getModel(owner).rightTrees.add(entriesTable);
      }

      return new TreeLikeHierarchicalPanel(entriesTable);
   }

   public void destroyChildComponent(HierarchicalTable table, Component c, int row) {
      // The panel's first child is the table placed there by createChildComponent; leftTrees is
      // searched first, then rightTrees.
      int nRow = HierarchicalGrid.getModel(owner).leftTrees.indexOf(((TreeLikeHierarchicalPanel)c).getComponents()[0]);

      if (nRow == -1) {
         nRow = HierarchicalGrid.getModel(owner).rightTrees.indexOf(((TreeLikeHierarchicalPanel)c).getComponents()[0]);
      }

      // A table found in neither list leaves both lists unchanged.
      if (nRow != -1) {
         HierarchicalGrid.getModel(owner).leftTrees.remove(nRow);
         HierarchicalGrid.getModel(owner).rightTrees.remove(nRow);
      }
   }
}
