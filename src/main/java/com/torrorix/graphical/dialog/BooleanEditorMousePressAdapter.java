/*
 * A mouse press stops editing on its BooleanCellEditor at once through the editor's static
 * stopEditing, instead of waiting for a later event.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class BooleanEditorMousePressAdapter
  extends MouseAdapter
{

  final BooleanCellEditor owner;

  BooleanEditorMousePressAdapter(BooleanCellEditor booleancelleditor)
  {
    owner = booleancelleditor;
  }

  public void mousePressed(MouseEvent e)
  {
    BooleanCellEditor.stopEditing(owner);
  }
}
