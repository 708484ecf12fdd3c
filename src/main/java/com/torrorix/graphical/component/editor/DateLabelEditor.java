/*
 * A label that acts as a date cell editor. Releasing the mouse on it opens a date dialog from
 * DialogUtils. A chosen date is written into the label as localized date-time text, and the cell
 * editor is then told to stop editing. The value moves in and out as that text, not as a Date
 * object.
 */
package com.torrorix.graphical.component.editor;

import com.torrorix.graphical.dialog.DialogUtils;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DateFormat;
import java.util.Date;
import java.util.EventObject;
import java.util.ResourceBundle;

import javax.swing.CellEditor;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Label editor that asks the user for a date when the mouse button is
 * released on it, shows the date in the <b>label text</b> and then
 * stops editing.
 */
public class DateLabelEditor
  extends JLabel
  implements ValueEditor, MouseListener
{
  private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));   //$NON-NLS-1$
  private CellEditor cellEditor;


  public DateLabelEditor()
  {
    super();
    addMouseListener(this);
    setHorizontalAlignment(SwingConstants.CENTER);
  }

  /**
   * @see com.torrorix.graphical.component.editor.ValueEditor#getValue()
   */
  public Object getValue()
  {
    // Returns the formatted text, so a caller gets a String such as the default-locale date-time
    // form, not a Date.
    return this.getText();
  }

  /**
   * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
   */
  public void mouseClicked(MouseEvent e)
  {
  }

  /**
   * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
   */
  public void mouseEntered(MouseEvent e)
  {
  }

  /**
   * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
   */
  public void mouseExited(MouseEvent e)
  {
  }

  /**
   * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
   */
  public void mousePressed(MouseEvent e)
  {
  }

  /**
   * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
   */
  public void mouseReleased(MouseEvent e)
  {
    Date date = null;
    // A null result from the dialog leaves the text unchanged and editing open, so the user can
    // try again.
    if( (date = DialogUtils.askDate(this)) != null)
    {
      // Formats with the default locale's date and time style. The text then becomes what getValue
      // returns.
      this.setText(DateFormat.getDateTimeInstance().format(date));
      // The cell editor may be unset when the label is used outside a table, so the text is still
      // updated but nothing is committed.
      if(cellEditor != null)
      {
        cellEditor.stopCellEditing();
      }
    }
  }
  /**
   * @see com.torrorix.graphical.component.editor.ValueEditor#setCellEditor2(javax.swing.CellEditor)
   */
  public void setCellEditor2(CellEditor editor)
  {
    cellEditor = editor;
  }

  /**
   * @see com.torrorix.graphical.component.editor.ValueEditor#setValue(java.lang.Object)
   */
  public void setValue(Object value)
  {
    // A null value shows an empty label instead of the text "null".
    this.setText((value != null)? value.toString() : ""); //$NON-NLS-1$
  }

  /**
   * @see com.torrorix.graphical.component.editor.ValueEditor#shouldStartEditing(java.util.EventObject)
   */
  public boolean shouldStartEditing(EventObject anEvent)
  {
    // Editing may start on any event; the actual input happens on mouse release.
    return true;
  }

  /**
   * Returns a copy of the input with each character XORed against one of five key values, chosen
   * by its position modulo 5.
   */
  private static String decode(String enc)
  {
    char[] cArray = enc.toCharArray();
    for (int i = 0, size = cArray.length; i < size; i++)
      cArray[i] ^= (((i % 5) == 0) ? 0x1d : (((i % 5) == 1) ? 0x23 : (((i % 5) == 2) ? 0x54 : (((i % 5) == 3) ? 0x1e : 0x7f))));
    return new String(cArray);
  }
}
