/*
 * Receives the action and key events that ColumnOrderDialog.addListeners registers and forwards
 * each to the dialog handler whose component is the event source, comparing by identity through
 * the static access methods. Only key releases in the value field act.
 */
package com.torrorix.graphical.explorer;

class DialogHandler implements java.awt.event.ActionListener, java.awt.event.KeyListener
{
  final ColumnOrderDialog dialog;
  DialogHandler(ColumnOrderDialog dialog)
  {
    super();
    this.dialog = dialog;
  }
  /**
   * The checks are independent ifs, but each button is a distinct object, so a source matches at
   * most one.
   */
  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    if (e.getSource() == ColumnOrderDialog.accessCancelButton(dialog))
    {
      ColumnOrderDialog.accessOnCancel(dialog, e);
    }
    if (e.getSource() == ColumnOrderDialog.accessOkButton(dialog))
    {
      ColumnOrderDialog.accessOnOk(dialog, e);
    }
    if (e.getSource() == ColumnOrderDialog.accessUpButton(dialog))
    {
      ColumnOrderDialog.accessOnUp(dialog, e);
    }
    if (e.getSource() == ColumnOrderDialog.accessDownButton(dialog))
    {
      ColumnOrderDialog.accessOnDown(dialog, e);
    }
  }
  public void keyPressed(java.awt.event.KeyEvent e){}
  public void keyReleased(java.awt.event.KeyEvent e)
  {
    if (e.getSource() == ColumnOrderDialog.accessValueField(dialog))
    {
      ColumnOrderDialog.accessOnKeyRelease(dialog, e);
    }
  }
  public void keyTyped(java.awt.event.KeyEvent e){}
}
