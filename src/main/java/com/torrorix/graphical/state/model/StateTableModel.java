/*
 * Presents a ListModel of StateItem objects as a three-column table of group, state and value. The
 * model subscribes to the list in its constructor and turns every list data event into the
 * matching table event, so a JTable showing it stays in step with the list. Reads go through
 * StateItem getters. Writes go through its setters, followed by a row-updated event. A state cell
 * is editable only once the row has a group, and a value cell only once it has a state, and
 * nothing is editable when the model is read-only.
 */
package com.torrorix.graphical.state.model;

import com.torrorix.dwg.dbobj.SnpGrpState;
import com.torrorix.dwg.dbobj.SnpState2;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.res.SnpResEditFrame;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.AbstractTableModel;

public class StateTableModel extends AbstractTableModel
    implements ListDataListener
{

    public StateTableModel(ListModel listModel, boolean readOnly)
    {
        super();
        this.listModel = listModel;
        // Without this subscription the table would keep showing stale rows after the list
        // changes.
        this.listModel.addListDataListener(this);
        this.readOnly = readOnly;
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }

    public int getRowCount()
    {
        return listModel.getSize();
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        StateItem stateItem = (StateItem)listModel.getElementAt(rowIndex);
        // A failing getter does not break rendering: the caught exception itself becomes the cell
        // value.
        Object value = null;
        try
        {
            switch(columnIndex)
            {
            case 0: // '\0'
                value = stateItem.getGroup();
                break;

            case 1: // '\001'
                value = stateItem.getState();
                break;

            case 2: // '\002'
                value = stateItem.getValue();
                break;

            default:
                // Any index other than 0, 1 or 2 lands here and is also returned as an exception
                // object rather than thrown.
                throw new IllegalArgumentException(decrypt(""));
            }
        }
        catch(Exception e)
        {
            value = e;
        }
        return value;
    }

    public Class getColumnClass(int columnIndex)
    {
        // Each column class is resolved by name on first request and kept in a static field shared
        // by all instances.
        switch(columnIndex)
        {
        case 0: // '\0'
            if(groupClass == null)
                groupClass = loadClass(decrypt(""));
            return groupClass;

        case 1: // '\001'
            if(stateClass == null)
                stateClass = loadClass(decrypt(""));
            return stateClass;

        case 2: // '\002'
            if(valueClass == null)
                valueClass = loadClass(decrypt(""));
            return valueClass;

        default:
            throw new IllegalArgumentException(decrypt(""));
        }
    }

    private static Class loadClass(String classname)
    {
        try
        {
            return Class.forName(classname);
        }
        catch(ClassNotFoundException e)
        {
            // Rethrown as an Error because getColumnClass cannot declare checked exceptions.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public String getColumnName(int columnIndex)
    {
        return columnNames[columnIndex];
    }

    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        // Example: a row whose getGroup() is null has a locked state cell; once a group is set,
        // the cell becomes editable while readOnly is false.
        if(columnIndex == 1)
            if(readOnly || ((StateItem)listModel.getElementAt(rowIndex)).getGroup() == null)
                return false;
            else
                return true;
        if(columnIndex == 2)
            if(readOnly || ((StateItem)listModel.getElementAt(rowIndex)).getState() == null)
                return false;
            else
                return true;
        else
            return !readOnly;
    }

    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
        // When StateItem.counter is zero, each case breaks after its own setter, so exactly one
        // property is written per call.
        int i = StateItem.counter;
        StateItem si = (StateItem)listModel.getElementAt(rowIndex);
        try
        {
            switch(columnIndex)
            {
            case 0: // '\0'
                // A value of the wrong type fails this cast with ClassCastException, which the
                // catch below shows in an error dialog instead of propagating.
                si.setGroup((SnpGrpState)value);
                if(i == 0)
                    break;

            case 1: // '\001'
                si.setState((SnpState2)value);
                if(i == 0)
                    break;

            case 2: // '\002'
                si.setValue(value);
                if(i == 0)
                    break;

            default:
                throw new IllegalArgumentException(decrypt(""));
            }
            // Reached only after a successful setter, so a failed edit fires no update event.
            fireTableRowsUpdated(rowIndex, rowIndex);
        }
        catch(Exception exception)
        {
            ErrorDialogs.showError(exception, null, exception.getMessage());
        }
    }

    public void contentsChanged(ListDataEvent e)
    {
        // A contents change may touch any row, so the whole table is redrawn.
        fireTableDataChanged();
    }

    public void intervalAdded(ListDataEvent e)
    {
        // List intervals map one to one onto table rows, because a row index equals its list
        // index.
        fireTableRowsInserted(e.getIndex0(), e.getIndex1());
    }

    public void intervalRemoved(ListDataEvent e)
    {
        fireTableRowsDeleted(e.getIndex0(), e.getIndex1());
    }

    private static String decrypt(String s)
    {
        char ac[] = s.toCharArray();
        int i = ac.length;
        // XORs each character with a key picked by its index modulo 5; a second pass gives back
        // the input.
        for(int j = 0; j < i; j++)
            ac[j] ^= (char)(j % 5 != 0 ? j % 5 != 1 ? j % 5 != 2 ? j % 5 != 3 ? 65 : 58 : 108 : 100 : 5);

        return new String(ac);
    }

    private static final String columnNames[];
    private ListModel listModel;
    private boolean readOnly;
    /**
     * Filled lazily by getColumnClass and null until that column is first queried.
     */
    static Class groupClass;
    static Class stateClass;
    static Class valueClass;

    static 
    {
        // Column headers are looked up once, when the class loads.
        columnNames = (new String[] {
            SnpResEditFrame.getString(decrypt("")), SnpResEditFrame.getString(decrypt("")), SnpResEditFrame.getString(decrypt(""))
        });
    }
}
