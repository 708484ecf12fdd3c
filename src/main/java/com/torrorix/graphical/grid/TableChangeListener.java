/*
 * On any table model change, drops the grid selection and lets the dialog refresh its
 * selected-column state.
 */
package com.torrorix.graphical.grid;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class TableChangeListener
  implements TableModelListener
{
  final ColumnMappingDialog owner;

  TableChangeListener(ColumnMappingDialog owner)
  {
    this.owner = owner;
  }

  public void tableChanged(TableModelEvent event)
  {
    // Clearing first means onColumnSelected runs with no column selected.
    ColumnMappingDialog.getDataPanel(this.owner).getGrid().getTable().clearSelection();
    this.owner.onColumnSelected();
  }
}
