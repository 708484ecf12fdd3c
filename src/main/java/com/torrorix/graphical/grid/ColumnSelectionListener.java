/*
 * Listens to the grid's column model and forwards column selection changes to the dialog. The
 * other column events are ignored.
 */
package com.torrorix.graphical.grid;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

final class ColumnSelectionListener
  implements TableColumnModelListener
{
  final ColumnMappingDialog owner;

  ColumnSelectionListener(ColumnMappingDialog owner)
  {
    this.owner = owner;
  }

  public void columnRemoved(TableColumnModelEvent event)
  {
  }

  public void columnMoved(TableColumnModelEvent event)
  {
  }

  public void columnAdded(TableColumnModelEvent event)
  {
  }

  public void columnSelectionChanged(ListSelectionEvent event)
  {
    // Calls onColumnSelected only for events still flagged as adjusting.
    if (event.getValueIsAdjusting())
      this.owner.onColumnSelected();
  }

  public void columnMarginChanged(ChangeEvent event)
  {
  }
}
