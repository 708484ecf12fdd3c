/*
 * Turns ListModel change events into table events on a ListTableModel, so a table over the list
 * repaints when the list changes. Any content change is reported as a full data change, while
 * added and removed intervals become row insert and delete events over the same index range.
 */
package com.torrorix.framework.table;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class ListDataBridge implements ListDataListener
{
    final ListTableModel model;

    ListDataBridge(ListTableModel model)
    {
        this.model = model;
    }

    /**
     * The event's interval is ignored, and the whole table is refreshed.
     */
    public void contentsChanged(ListDataEvent event)
    {
        model.fireTableDataChanged();
    }

    public void intervalAdded(ListDataEvent event)
    {
        model.fireTableRowsInserted(event.getIndex0(), event.getIndex1());
    }

    public void intervalRemoved(ListDataEvent event)
    {
        model.fireTableRowsDeleted(event.getIndex0(), event.getIndex1());
    }

}
