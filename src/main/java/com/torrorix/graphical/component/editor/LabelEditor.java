/*
 * A label used as a text cell editor. Releasing the mouse on it asks the user for text through
 * DialogUtils, using this label's dialog title. An accepted answer replaces the label text, which
 * is the editor's value, and stops editing through the attached cell editor.
 */
package com.torrorix.graphical.component.editor;

import com.torrorix.graphical.dialog.DialogUtils;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventObject;

import javax.swing.CellEditor;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class LabelEditor
  extends JLabel
  implements ValueEditor, MouseListener
{
  private CellEditor cellEditor;
  private String dialogTitle;

  public LabelEditor()
  {
    super();
    addMouseListener(this);
    setHorizontalAlignment(SwingConstants.CENTER);
  }

    /**
     * Without this constructor, dialogTitle stays null and that null is passed to the text dialog.
     */
    public LabelEditor(String label)
    {
        dialogTitle = label;
        addMouseListener(this);
        setHorizontalAlignment(SwingConstants.CENTER);
    }

  public Object getValue()
  {
    return this.getText();
  }

  public void mouseClicked(MouseEvent e)
  {
  }

  public void mouseEntered(MouseEvent e)
  {
  }

  public void mouseExited(MouseEvent e)
  {
  }

  public void mousePressed(MouseEvent e)
  {
  }

  public void mouseReleased(MouseEvent e)
  {
    String result;
    // A null answer keeps the old text and leaves editing open.
    if( (result = DialogUtils.askText(this, dialogTitle)) != null)
    {
      this.setText(result);
      if(cellEditor != null)
      {
        cellEditor.stopCellEditing();
      }
    }
  }

  public void setCellEditor2(CellEditor editor)
  {
    this.cellEditor = editor;
  }

  public void setValue(Object value)
  {
    // A null value shows an empty label.
    this.setText((value != null)? value.toString() : "");
  }

  public boolean shouldStartEditing(EventObject anEvent)
  {
    return true;
  }
}
