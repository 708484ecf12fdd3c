/*
 * A mouse press ends editing on its IconCellEditor at once through the editor's static stopEditing
 * method.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class IconEditorMousePressAdapter
  extends MouseAdapter
{

  final IconCellEditor owner;

  IconEditorMousePressAdapter(IconCellEditor iconcelleditor)
  {
    owner = iconcelleditor;
  }

  public void mousePressed(MouseEvent e)
  {
    IconCellEditor.stopEditing(owner);
  }
}
