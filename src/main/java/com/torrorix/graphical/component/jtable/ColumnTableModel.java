/*
 * Table model over a list of row objects in which each column is a ColumnDescriptor that reads a
 * value from a row and writes one back. A lock flag stops row inserts, row removals and the row
 * and column change events, and makes every cell non-editable. Before a row is removed, the
 * registered Refreshable listeners are refreshed; for a ListenerTable this stops any open cell
 * edit. Subclasses decide per-cell writability through isCellWritable.
 */
package com.torrorix.graphical.component.jtable;

import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumnModel;

public abstract class ColumnTableModel
    extends AbstractTableModel
{

    /**
     * The given row list replaces the empty ArrayList and is used as is, without a copy; a null
     * descriptor array throws NullPointerException.
     */
    public ColumnTableModel(List list, ColumnDescriptor acolumndescriptor[], boolean flag)
        throws NullPointerException
    {
        rows = new ArrayList();
        columnDefs = null;
        listeners = new Vector();
        setRows(list);
        setColumnArray(acolumndescriptor);
        setLocked(flag);
    }

    /**
     * An empty descriptor list throws IllegalArgumentException.
     */
    public ColumnTableModel(List list, List list1, boolean flag)
        throws IllegalArgumentException
    {
        rows = new ArrayList();
        columnDefs = null;
        listeners = new Vector();
        setRows(list);
        setColumnList(list1);
        setLocked(flag);
    }

    public void addModelListener(Refreshable refreshable)
    {
        listeners.addElement(refreshable);
    }

    /**
     * Walks the array from its end, which keeps the pending indices valid only if they are sorted
     * ascending: for [1, 3], row 3 is removed before row 1. Removing row 1 first would shift old
     * row 3 to index 2.
     */
    public void removeRows(int ai[])
    {
        for(int i = ai.length - 1; i >= 0; i--)
            removeRow(ai[i]);

    }

    /**
     * Does nothing and throws nothing while locked. Otherwise the listeners are refreshed first so
     * that no open editor is left on a row that is about to vanish. The event uses column -1 (all
     * columns) and type -1 (DELETE).
     */
    public void removeRow(int i)
    {
        if(!isLocked())
        {
            disposeListeners();
            getRows().remove(i);
            fireTableChanged(new TableModelEvent(this, i, i, -1, -1));
        }
    }

    protected void disposeListeners()
    {
        // Works on a snapshot array and calls only elements that are Refreshable.
        Object aobj[] = listeners.toArray();
        for(int i = 0; i < listeners.size(); i++)
            if((aobj[i] instanceof Refreshable))
                ((Refreshable)aobj[i]).refresh();
        

    }

	/**
	 * The row index is ignored; the class depends only on the column.
	 */
	public Class columnClassOf(int i, int j)
    {
        return getColumnClass(j);
    }

    @Override
	public Class getColumnClass(int i)
    {
        return getColumnDefs()[i].getValueClass();
    }

    @Override
	public int getColumnCount()
    {
        return getColumnDefs().length;
    }

    /**
     * The descriptor at i must be a MappedColumn, or the cast throws ClassCastException.
     */
    public Map getColumnMap(int i)
    {
        return ((MappedColumn)getColumnDefs()[i]).getLookupMap();
    }

    /**
     * The new list can be changed freely, but it holds the same descriptor objects.
     */
    public List copyColumns()
    {
        return new ArrayList(Arrays.asList(columnDefs));
    }

    /**
     * The returned column model holds these same descriptors as its TableColumns, so width changes
     * on either side are shared.
     */
    public TableColumnModel createColumnModel()
    {
        TableColumnModel tablecolumnmodel = new DefaultTableColumnModel();
        for(int i = 0; i < getColumnDefs().length; i++)
            tablecolumnmodel.addColumn(getColumnDefs()[i]);

        return tablecolumnmodel;
    }

    @Override
	public String getColumnName(int i)
    {
        return getColumnDefs()[i].getHeaderName();
    }

    public ColumnDescriptor[] getColumnDefs()
    {
        return columnDefs;
    }

    public List getRows()
    {
        return rows;
    }

    /**
     * Gives the descriptor's edit class, while getColumnClass gives its value class.
     */
    public Class getColumnType(int i)
    {
        return getColumnDefs()[i].getEditClass();
    }

    @Override
	public int getRowCount()
    {
        return getRows().size();
    }

    @Override
	public Object getValueAt(int i, int j)
    {
        return getColumnDefs()[j].extractValue(getRows().get(i));
    }

    public void addRow(Object obj)
    {
        insertRow(obj, getRowCount());
    }

    public void insertRow(Object obj, int i)
    {
        if(!isLocked())
        {
            getRows().add(i, obj);
            // Type 1 is INSERT, covering all columns for the one new row.
            fireTableChanged(new TableModelEvent(this, i, i, -1, 1));
        }
    }

    /**
     * While the model is locked or the column is read-only, evaluation stops before the subclass's
     * isCellWritable is reached.
     */
    @Override
	public final boolean isCellEditable(int i, int j)
    {
        return !isLocked() && !getColumnDefs()[j].isReadOnly() && isCellWritable(i, j);
    }

    protected abstract boolean isCellWritable(int i, int j);

    public boolean isLocked()
    {
        return locked;
    }

    public void removeModelListener(Refreshable refreshable)
    {
        listeners.removeElement(refreshable);
    }

    public void setColumnList(List list)
        throws IllegalArgumentException
    {
        // A non-empty list is copied into a new descriptor array.
        if(list.isEmpty())
            throw new IllegalArgumentException(SnpResEditFrame.getResString(decrypt("")));
        
        else
            columnDefs = (ColumnDescriptor[])list.toArray(new ColumnDescriptor[0]);
    }

    public void setColumnArray(ColumnDescriptor acolumndescriptor[])
        throws NullPointerException
    {
        // Only null is rejected; the array is kept as given, without a copy.
        if(acolumndescriptor == null)
            throw new NullPointerException(SnpResEditFrame.getResString(decrypt("")));
        else
            columnDefs = acolumndescriptor;
    }

    public void setRows(List list)
    {
        rows = list;
    }

    public void setLocked(boolean flag)
    {
        locked = flag;
    }

    @Override
	public void setValueAt(Object obj, int i, int j)
    {
        // Does not check the lock itself; it relies on isCellEditable having been consulted before
        // the call.
        super.setValueAt(obj, i, j);
        getColumnDefs()[j].storeValue(getRows().get(i), obj);
        fireTableCellUpdated(i, j);
    }

    public void swapRows(int i, int j)
        throws SnpsSimpleMessageException
    {
        Object obj = getRows().get(i);
        getRows().set(i, getRows().get(j));
        getRows().set(j, obj);
        // Fires two single-row update events rather than one range, so rows between i and j are
        // not reported.
        fireTableRowsUpdated(i, i);
        fireTableRowsUpdated(j, j);
    }

    public void fireRowChanged(int i)
    {
        // Type 0 is UPDATE for rows 0 through i and all columns; for example, fireRowChanged(4)
        // marks rows 0 to 4.
        if(!isLocked())
            fireTableChanged(new TableModelEvent(this, 0, i, -1, 0));
    }

    public void fireColumnsChanged(int i, int j)
    {
        // The range is rows 0 through i, but only the single column j.
        if(!isLocked())
            fireTableChanged(new TableModelEvent(this, 0, i, j, 0));
    }
    
    /**
     * Uses the same per-character XOR scheme as the other table classes, with this class's own
     * five-character key.
     */
    private static String decrypt(String a) {
        char[] b = a.toCharArray();
        for (int c = 0; c < b.length; c++) {
            b[c] = (char) (b[c] ^ "(y\037~\031".charAt(c % 5));
        }
        return new String(b);
    }

    private List rows;
    private ColumnDescriptor columnDefs[];
    private boolean locked;
    /**
     * Subclasses can reach this listener list directly.
     */
    protected Vector listeners;
    public static boolean debugMode;

}
