/*
 * Re-sorts the PathTreeDialog's filter-field tree model when its toggle button fires, calling
 * sort(1) while the toggle is selected and sort(0) otherwise.
 */
package com.torrorix.graphical.dialog;

import com.jidesoft.tree.SortableTreeModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SortTreeListener implements ActionListener {
   final PathTreeDialog owner;

   SortTreeListener(PathTreeDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      SortableTreeModel treeModel = (SortableTreeModel)PathTreeDialog.getFilterField(owner).getTreeModel();

      if (PathTreeDialog.getToggleButton(owner).isSelected()) {
         treeModel.sort(1);

         // With a nonzero branchFlag, a selected toggle also falls through to sort(0), which then
         // runs after sort(1).
         if (OptionDialogBase.branchFlag == 0) {
            return;
         }
      }

      treeModel.sort(0);
   }
}
