package com.torrorix.graphical.component.jtable.impl;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class TableChangeListener
implements TableModelListener
{
  final EditValueAction owner;

  TableChangeListener(EditValueAction owner0)
  {
    owner = owner0;
  }

  public void tableChanged(TableModelEvent event)
  {
    if (!EditValueAction.isModifiedFor(owner))
    {
      EditValueAction.setModifiedFor(owner, true);
      owner.onDataLoaded();
      EditValueAction.setModifiedFor(owner, false);
    }
  }
}
