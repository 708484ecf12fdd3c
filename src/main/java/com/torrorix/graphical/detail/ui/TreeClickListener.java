/*
 * On every double click runs a new TreeNodeAction for the dialog with false and a null event; any
 * handling of the clicked node is left to the action.
 */
package com.torrorix.graphical.detail.ui;

import com.torrorix.framework.swing.DoubleClickAdapter;

import java.awt.event.MouseEvent;

/**
 * Opens the object of the node double-clicked in the tree.
 */
final class TreeClickListener extends DoubleClickAdapter
{
   TreeClickListener(ValueEditorDialog objectSelectPanel)
   {
      this.owner = objectSelectPanel;
   }

   protected void onDoubleClick(MouseEvent mouseEvent)
   {
      new TreeNodeAction(owner, false).actionPerformed(null);
   }

   final ValueEditorDialog owner;
}
