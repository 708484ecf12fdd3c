/*
 * Editor pane that repaints the whole component after every document change, once the superclass
 * has recorded the modification. repaintOnChange is a protected hook that receives the change
 * offset; this version ignores the offset and repaints everything.
 */
package com.torrorix.graphical.expression.editor;

import javax.swing.event.DocumentEvent;

public class RepaintingEditorPane extends GraphicalObjectEditorPane
{
  public RepaintingEditorPane(DeadZoneEditorKit kit)
  {
    super(kit);
  }

  public void changedUpdate(DocumentEvent e)
  {
    super.changedUpdate(e);
    this.repaintOnChange(e.getOffset());
  }

  public void insertUpdate(DocumentEvent e)
  {
    super.insertUpdate(e);
    this.repaintOnChange(e.getOffset());
  }

  protected void repaintOnChange(int start)
  {
    this.repaint();
  }

  public void removeUpdate(DocumentEvent e)
  {
    super.removeUpdate(e);
    this.repaintOnChange(e.getOffset());
  }
}
