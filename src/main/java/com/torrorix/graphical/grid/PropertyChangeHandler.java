/*
 * Reacts to property changes from the column mapping dialog. Two property names trigger a refilter
 * of the grid using code lists collected from the dialog's columns. A third name writes the new
 * value into the selected column, then restores the selection and notifies the dialog. Each check
 * is independent, so one event may run both parts.
 */
package com.torrorix.graphical.grid;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

final class PropertyChangeHandler
  implements PropertyChangeListener
{
  final ColumnMappingDialog owner;

  PropertyChangeHandler(ColumnMappingDialog owner)
  {
    this.owner = owner;
  }

  public void propertyChange(PropertyChangeEvent event)
  {
    if ((event.getPropertyName().equals(decode(""))) || (event.getPropertyName().equals(decode(""))))
    {
      // Any failure while collecting or applying filters is swallowed, which leaves the grid's
      // previous filter in place.
      try
      {
        List codeEnregs = ColumnMappingDialog.collectCodeEnregsFor(this.owner, ColumnMappingDialog.getColumns(this.owner));
        ColumnMappingDialog.getDataPanel(this.owner).getGrid().applyFilters(codeEnregs, ColumnMappingDialog.hasExcludedCodeEnregsFor(this.owner, ColumnMappingDialog.getColumns(this.owner)));
      }
      catch (Exception ignored)
      {
      }
    }
    if (event.getPropertyName().equals(decode("")))
    {
      // Expects a selected column. With none, the table reports -1, and that value is passed on.
      int selectedColumn = ColumnMappingDialog.getDataPanel(this.owner).getGrid().getTable().getSelectedColumn();
      // getNewValue must be non-null for toString.
      ColumnMappingDialog.getDataPanel(this.owner).getGrid().getTextModel().updateColumn(selectedColumn, event.getNewValue().toString());
      // The same column is reselected so that onColumnSelected sees the column that was just
      // updated.
      ColumnMappingDialog.getDataPanel(this.owner).getGrid().getTable().setColumnSelectionInterval(selectedColumn, selectedColumn);
      this.owner.onColumnSelected();
    }
  }

  // Reverses the XOR string obfuscation.
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
      chars[i] = (char)(chars[i] ^ "\036\036ktz".charAt(i % 5));
    return new String(chars);
  }
}
