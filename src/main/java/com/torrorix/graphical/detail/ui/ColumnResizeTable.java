package com.torrorix.graphical.detail.ui;

import com.jidesoft.grid.SortableTable;
import com.torrorix.framework.table.TableUtils2;

import javax.swing.event.ChangeEvent;

final class ColumnResizeTable extends SortableTable
{
   ColumnResizeTable(ResEditTablePanel resEditTablePanel)
   {
      this.owner = resEditTablePanel;
   }

   // Resizing a column ends any edit in progress on the owner's table.
   public void columnMarginChanged(ChangeEvent changeEvent)
   {
      TableUtils2.stopEditing(ResEditTablePanel.tableOf(owner));

      super.columnMarginChanged(changeEvent);
   }

   final ResEditTablePanel owner;
}
