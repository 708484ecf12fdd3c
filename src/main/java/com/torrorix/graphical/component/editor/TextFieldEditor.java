/*
 * A popup text field used as a cell value editor. Its value is the field text. Releasing Enter
 * stops editing through the cell editor set with setCellEditor2. The class also holds a static
 * counter that the combo box editor and its item renderer read and change.
 */
package com.torrorix.graphical.component.editor;

import com.torrorix.graphical.component.PopupTextField;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.EventObject;

import javax.swing.CellEditor;

/**
 * <center><b>Text field editor</b></center><br>
 * Stops editing when the user releases the <b>enter</b> key.
 *
 */
public class TextFieldEditor
  extends PopupTextField
  implements ValueEditor, KeyListener
{
  private CellEditor cellEditor;
  /** Shared counter read and updated by ComboBoxEditor and ComboBoxItemRenderer. */
  public static int counter=0;
  
  public TextFieldEditor()
  {
    super();
    addKeyListener(this);
  }
  
  public Object getValue()
  {
    return getText();
  }

  public void keyPressed(KeyEvent e)
  {
  }

  public void keyReleased(KeyEvent e)
  {
    // Key code 10 is KeyEvent.VK_ENTER. Only the release commits, and only after a cell editor has
    // been attached.
    if(e.getKeyCode()==10 && cellEditor!=null)
    {
      cellEditor.stopCellEditing();
    }
  }

  public void keyTyped(KeyEvent e)
  {
  }
  
  public void setCellEditor2(CellEditor cellEditor)
  {
    this.cellEditor = cellEditor;
  }
  
  public void setValue(Object value)
  {
    // A null value clears the field; any other object is shown through its toString.
    setText((value != null)? value.toString() : ""); //$NON-NLS-1$
  }

  public boolean shouldStartEditing(EventObject evt)
  {
    return true;
  }

}
