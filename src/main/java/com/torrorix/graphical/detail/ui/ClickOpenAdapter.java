/*
 * On a double click, runs a new SingleObjectAction built for the owning dialog with a false
 * argument, passing no event.
 */
package com.torrorix.graphical.detail.ui;

import com.torrorix.framework.swing.DoubleClickAdapter;

import java.awt.event.MouseEvent;

final class ClickOpenAdapter extends DoubleClickAdapter
{
   ClickOpenAdapter(ValueEditorDialog objectSelectPanel)
   {
      this.owner = objectSelectPanel;
   }

   protected void onDoubleClick(MouseEvent mouseEvent)
   {
      new SingleObjectAction(owner, false).actionPerformed(null);
   }

   final ValueEditorDialog owner;
}
