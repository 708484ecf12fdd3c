package com.torrorix.graphical.listview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listener for the Editor. Launches the associated action when the rows of the
 * Editor are double-clicked.
 */
public class RowDoubleClickListener extends MouseAdapter
{
    final ItemListView table;
    /**
     * @param table_p the table component that contains the rows.
     */
    public RowDoubleClickListener(ItemListView table_p)
    {
        table = table_p;
    }
    /**
     * Processes the double-click action.
     * @see java.awt.event.MouseListener#mouseClicked(MouseEvent)
     */
    @Override
	public void mouseClicked(MouseEvent evt_p) 
    {
        if (evt_p.getClickCount() >= 2)
        {
            table.applyIndex(((ItemScrollPane) table.getContent()).getList().locationToIndex(evt_p.getPoint()));
            
        }
    }

    
}
