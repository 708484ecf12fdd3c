package com.torrorix.graphical.dialog;

import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ListSelectionModel;

/**
 * Sortable table showing a list of rows.
 */
public class RowTable extends SortableTable
{

    /** The rows. */
    private List	rows	= new ArrayList();

    /**
     * Instantiates a new row table.
     * 
     * @param set
     *            the rows to show
     */
    public RowTable(List set)
    {
        super();
        rows = set;
        setModel(new RepositoryTableModel(this));
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setColumnAutoResizable(true);
        setRowSelectionAllowed(false);
        setColumnResizable(true);
        getColumnModel().getColumn(1).setMaxWidth(50);
    }

    /**
     * Gets the rows.
     * 
     * @param _this
     *            the table
     * 
     * @return the rows
     */
    static List getRows(RowTable _this)
    {
        return _this.rows;
    }
}
