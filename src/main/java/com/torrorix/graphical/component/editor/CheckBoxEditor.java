/*
 * A check box that serves as a table cell value editor. Its selected state is read and written as
 * a Boolean, and each click immediately ends editing through the attached cell editor.
 */
package com.torrorix.graphical.component.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.CellEditor;
import javax.swing.JCheckBox;

public class CheckBoxEditor
  extends JCheckBox
  implements ActionListener, ValueEditor
{
  private CellEditor cellEditor;

  public CheckBoxEditor()
  {
    super();
    // 0 is SwingConstants.CENTER, so the box sits in the middle of the cell.
    setHorizontalAlignment(0);
    // A click toggles the box and fires an action, so one click both changes the value and commits
    // it.
    addActionListener(this);
  }

  public void actionPerformed(ActionEvent e)
  {
    if(cellEditor != null)
      cellEditor.stopCellEditing();
  }

  public Object getValue()
  {
    return new Boolean(isSelected());
  }

  public void setCellEditor2(CellEditor editor)
  {
    cellEditor = editor;
  }

  public void setValue(Object value)
  {
    // The value must be a non-null Boolean; anything else fails on the cast or unboxing.
    setSelected(((Boolean) value).booleanValue());
  }

  public boolean shouldStartEditing(EventObject evt)
  {
    // Returning false means the start of editing is never requested from this editor.
    return false;
  }
}
