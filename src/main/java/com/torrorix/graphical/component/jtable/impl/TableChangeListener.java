/*
 * Calls the owner's onDataLoaded on any change to the model it watches. It uses the owner's
 * modified flag as a re-entry guard.
 */
package com.torrorix.graphical.component.jtable.impl;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class TableChangeListener
implements TableModelListener
{
  final ColumnTableBase owner;

  TableChangeListener(ColumnTableBase owner0)
  {
    owner = owner0;
  }

  public void tableChanged(TableModelEvent event)
  {
    if (!ColumnTableBase.isModifiedFor(owner))
    {
      // The flag is raised before onDataLoaded runs, so change events fired during loading are
      // ignored. It is lowered afterwards, so the next change triggers a reload.
      ColumnTableBase.setModifiedFor(owner, true);
      owner.onDataLoaded();
      ColumnTableBase.setModifiedFor(owner, false);
    }
  }
}
