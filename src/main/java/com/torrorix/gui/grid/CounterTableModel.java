/*
 * Presents each row of a RowDataSource as a four-column table: two renderer-built columns, a
 * formatted key and an integer state. Only the state column is editable, and an edit ignores the
 * value given and steps the row's state forward, wrapping to zero at the cycle length. Every cell
 * is read from the row source on each call, so onDataChanged only has to fire a full table change.
 * GroupedTableModel builds one of these as the child of each group row.
 */
package com.torrorix.gui.grid;

import com.torrorix.framework.util.Assertions;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.filter.SelectionFilter;
import com.torrorix.metamodel.tree.filter.standard.expr.Renderer;
import com.torrorix.res.SnpResSynchroniser;

import javax.swing.table.AbstractTableModel;

/**
 * Also listens for data changes, so it can be registered with a DataChangeNotifier and refresh
 * itself when the source changes.
 */
public class CounterTableModel extends AbstractTableModel implements
        DataChangeListener
{

    /** Nombres de las columnas del modelo. */
    private String[] columnNames =
    { " ", " ", SnpResSynchroniser.getString(xorString("")),
            SnpResSynchroniser.getString(xorString("")) };

    /**
     * Number of states a row cycles through; setValueAt wraps a state that reaches this value back
     * to zero.
     */
    private int cycleLength;

    /**
     * Renders the key shown in column 2.
     */
    private Renderer keyFormatter;

    private BaseIconRenderer nameProvider;

    private BaseIconRenderer statusProvider;

    /**
     * Supplies the rows and stores each row's state; this model reads and writes states through it
     * but keeps none itself.
     */
    private RowDataSource rowSource;

    /**
     * The row source and key formatter must be non-null; the two EntityTree arguments are only
     * passed on to the renderers for columns 0 and 1.
     */
    public CounterTableModel(RowDataSource charSource,
            Renderer charFormatter, int cycleLength,
            EntityTree primaryData, EntityTree secondaryData)
    {
        super();
        Assertions.checkNotNull(charSource, xorString(""));
        Assertions.checkNotNull(charFormatter, xorString(""));

        // A zero or negative length is rejected, and the message appends the rejected value.
        if (cycleLength <= 0)
            throw new IllegalArgumentException(new StringBuffer(
                    xorString("")).append(cycleLength)
                    .append("").toString());

        keyFormatter = charFormatter;
        rowSource = charSource;
        this.cycleLength = cycleLength;
        nameProvider = new FilterRowSource(primaryData, secondaryData);
        statusProvider = new SimpleIconRenderer(primaryData, secondaryData, true);
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }

    public int getRowCount()
    {
        return rowSource.getRowTotal();
    }

    /**
     * Each column fetches the row from rowSource again on every call, so cells follow the source's
     * current contents; columns past 3 give null.
     */
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        switch (columnIndex)
        {
        case 0:
            return nameProvider.render(rowSource.getRow(rowIndex));

        case 1:
            return statusProvider.render(rowSource.getRow(rowIndex));

        case 2:
            return keyFormatter.render(rowSource.getRow(rowIndex));

        case 3:
            return new Integer(rowSource.getRowState(rowIndex));

        default:
            return null;
        }
    }

    /**
     * Column classes are looked up by name once and cached in static fields shared by all
     * instances; columns 0 and 1 share one cache.
     */
    public Class getColumnClass(int columnIndex)
    {
        switch (columnIndex)
        {
        case 0:
            return leadingColumnClass != null ? leadingColumnClass : (leadingColumnClass = className(xorString("")));

        case 1:
            return leadingColumnClass != null ? leadingColumnClass : (leadingColumnClass = className(xorString("")));

        case 2:
            return keyClass != null ? keyClass : (keyClass = className(xorString("")));

        case 3:
            return countClass != null ? countClass : (countClass = className(xorString("")));

        default:
            return super.getColumnClass(columnIndex);
        }
    }

    public String getColumnName(int columnIndex)
    {
        return columnNames[columnIndex];
    }

    /**
     * The edited value is ignored: any edit of column 3 advances the state by one. With
     * cycleLength 3, state 2 becomes 3, which the check below resets to 0.
     */
    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
        if (columnIndex == 3)
        {
            rowSource.setRowState(rowIndex, rowSource.getRowState(rowIndex) + 1);

            // The state is read back after the write, so the wrap is tested against what the
            // source stored.
            if (rowSource.getRowState(rowIndex) >= cycleLength)
                rowSource.setRowState(rowIndex, 0);
        }
    }

    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return columnIndex == 3;
    }

    // ///////////////////////////////////////////
    // Implementacin de DataChangeListener //
    // ///////////////////////////////////////////

    public void onDataChanged(SelectionFilter filter)
    {
        // The filter is not used; a full change event makes the table query the row count and
        // every cell again.
        fireTableDataChanged();
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
     * getColumnClass need not declare it.
     */
    private static Class className(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * XORs each character with one of five constants chosen by its position modulo 5; applying it
     * twice gives back the input.
     */
    private static String xorString(String string)
    {
        char[] chars = string.toCharArray();
        for (int index = 0, length = chars.length; index < length; index++)
        {
            chars[index] ^= (index % 5 == 0) ? 84 : ((index % 5 == 1) ? 86
                    : ((index % 5 == 2) ? 72 : ((index % 5 == 3) ? 24 : 71)));
        }
        return new String(chars);
    }

    /**
     * Filled by getColumnClass on first use and shared by every instance; later calls reuse the
     * cached class.
     */
    static Class leadingColumnClass;

    static Class keyClass;

    static Class countClass;
}
