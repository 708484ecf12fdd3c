/*
 * Builds a two-level table over a RowDataSource: rows that pass a class-set predicate appear one
 * per table row, while OwnedItem rows that fail it are gathered into one group row per owner name.
 * regroupRows stores this layout in rowIndexes, whose entries are either an Integer source index
 * or a List of them, and every accessor branches on that type. A group row shows its owner name
 * and a shared state, and its child is a CounterTableModel over just its members; a single row's
 * child is a ReportTableModel of its owner. Every data change reruns the grouping before listeners
 * are told.
 */
package com.torrorix.gui.grid;

import com.jidesoft.grid.HierarchicalTableModel;
import com.torrorix.framework.util.Assertions;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.filter.FilterItem;
import com.torrorix.metamodel.tree.filter.SelectionFilter;
import com.torrorix.metamodel.tree.filter.standard.expr.Renderer;
import com.torrorix.metamodel.tree.filter.common.column.OwnedItem;
import com.torrorix.filter.predicate.ClassSetPredicate;
import com.torrorix.filter.render.ColumnRenderer;
import com.torrorix.filter.render.QualifiedColumnRenderer;
import com.torrorix.res.SnpResSynchroniser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

/**
 * Modelo de tabla jerarquico. Las filas aceptadas por el filtro aparecen de
 * forma individual; el resto se agrupan por el nombre de su propietario. La
 * columna 3 contiene el estado de la fila, que avanza de forma ciclica al
 * editarla.
 */
public class GroupedTableModel extends AbstractTableModel implements
        HierarchicalTableModel, DataChangeListener
{
    /** Nombres de las columnas del modelo. */
    private String[] columnNames =
    { " ", " ", SnpResSynchroniser.getString(xorString("")),
            SnpResSynchroniser.getString(xorString("")) };

    /**
     * Renders column 0 of single rows; group rows show an icon instead.
     */
    private FilterRowSource nameProvider;

    /**
     * Renders column 1 of single rows.
     */
    private SimpleIconRenderer statusProvider;

    /**
     * Key formatter handed to each child CounterTableModel, not used for this table's own cells.
     */
    private ColumnRenderer childFormatter;

    /**
     * Renders column 2 of single rows; group rows show their owner name instead.
     */
    private Renderer keyFormatter;

    /**
     * Number of states in the cycle; also passed to each child CounterTableModel, so both levels
     * wrap at the same value.
     */
    private int cycleLength;

    /**
     * Searched first when getChildValueAt resolves an owner name; secondaryData is the fallback.
     */
    private EntityTree primaryData;

    private EntityTree secondaryData;

    private RowDataSource rowSource;

    /**
     * Layout built by regroupRows: table row i maps to entry i, which is an Integer index into
     * rowSource for a single row or a non-empty List of such Integers for a group.
     */
    private Object[] rowIndexes;

    /**
     * Constructor de la clase.
     * 
     * @param rowSource la fuente de datos de las filas
     * @param cycleLength la longitud del ciclo de estados
     * @param primaryData la primera propiedad para el render de nombres/estados
     * @param secondaryData la segunda propiedad para el render de nombres/estados
     * @throws IllegalArgumentException si cycleLength no es positivo
     */
    public GroupedTableModel(RowDataSource rowSource, int cycleLength,
            EntityTree primaryData, EntityTree secondaryData)
    {
        super();
        Assertions.checkNotNull(rowSource, xorString(""));
        Assertions.checkNotNull(primaryData, xorString(""));
        Assertions.checkNotNull(secondaryData, xorString(""));

        // A zero or negative length is rejected; with a positive length nextIndex keeps edited
        // states between 0 and cycleLength - 1.
        if (cycleLength <= 0)
            throw new IllegalArgumentException(new StringBuffer(
                    xorString("")).append(cycleLength)
                    .append("").toString());

        this.keyFormatter = new QualifiedColumnRenderer(primaryData, secondaryData);
        this.cycleLength = cycleLength;
        nameProvider = new FilterRowSource(primaryData, secondaryData);
        statusProvider = new SimpleIconRenderer(primaryData, secondaryData, true);
        childFormatter = new ColumnRenderer(primaryData, secondaryData);

        this.primaryData = primaryData;
        this.secondaryData = secondaryData;

        this.rowSource = rowSource;
        // Runs last because regroupRows reads rowSource, primaryData and secondaryData, and it
        // must fill rowIndexes before getRowCount can be called.
        regroupRows();
    }

    private void regroupRows()
    {
        // The predicate is rebuilt on every regroup from two classes cached in static fields; rows
        // it accepts stay ungrouped.
        SelectionFilter predicate = new ClassSetPredicate(new Class[]
        {
                keyClass != null ? keyClass
                        : (keyClass = className(xorString(""))),
                valueClass != null ? valueClass
                        : (valueClass = className(xorString(""))) });
        // Maps an owner name to its group's position in rowList, so a later row with the same
        // owner joins the existing group.
        Map map = new HashMap();
        List rowList = new ArrayList();

        // Las filas aceptadas por el filtro se agregan de forma individual; las
        // demas se agrupan por el nombre de su propietario
        for (int x = 0; x < rowSource.getRowTotal(); x++)
        {
            FilterItem rowObject = rowSource.getRow(x);
            // A row that fails the predicate and is not an OwnedItem matches neither branch and
            // does not appear in the table.
            if (predicate.test(rowObject, primaryData, secondaryData))
                rowList.add(new Integer(x));
            else if (rowObject instanceof OwnedItem)
            {
                String rowName = ((OwnedItem) rowObject).getOwnerName();
                Integer cubeIndex = (Integer) map.get(rowName);

                // El grupo no existe?
                if (cubeIndex == null)
                {
                    // A new group takes the next position in rowList, so entries keep the order in
                    // which their first row appears. Example: row 0 accepted, rows 1 and 3 owned
                    // by A, row 2 owned by B give rowIndexes [0, [1, 3], [2]].
                    cubeIndex = new Integer(rowList.size());

                    map.put(rowName, cubeIndex);
                    rowList.add(new ArrayList());
                }

                // Agregar el indice de la fila al grupo
                ((List) rowList.get(cubeIndex.intValue()))
                        .add(new Integer(x));
            }
        }

        rowIndexes = rowList.toArray();
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }

    /**
     * Counts single rows plus groups, not source rows: in the example above four source rows give
     * three table rows.
     */
    public int getRowCount()
    {
        return rowIndexes.length;
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        switch (columnIndex)
        {
        case 0:
            // Group rows get an icon loaded as a resource through the class loader of the class
            // cached in iconHostClass; a new ImageIcon is created on every call.
            if (rowIndexes[rowIndex] instanceof List)
                return new ImageIcon((iconHostClass != null ? iconHostClass
                        : (iconHostClass = className(xorString(""))))
                        .getClassLoader().getResource(xorString("")));
            else
            {
                Integer index = (Integer) rowIndexes[rowIndex];
                return nameProvider.render(rowSource.getRow(index
                        .intValue()));
            }

        case 1:
            if (rowIndexes[rowIndex] instanceof List)
                return new ImageIcon((iconHostClass != null ? iconHostClass
                        : (iconHostClass = className(xorString(""))))
                        .getClassLoader().getResource(xorString("")));
            else
            {
                Integer index = (Integer) rowIndexes[rowIndex];
                return statusProvider.render(rowSource.getRow(index
                        .intValue()));
            }

        case 2:
            if (rowIndexes[rowIndex] instanceof List)
            {
                // A group's name comes from its first member, which is an OwnedItem by
                // construction and shares its owner name with every other member.
                Integer index = (Integer) ((List) rowIndexes[rowIndex]).get(0);

                return ((OwnedItem) rowSource
                        .getRow(index.intValue())).getOwnerName();
            }
            else
            {
                return keyFormatter.render(rowSource
                        .getRow(((Integer) rowIndexes[rowIndex]).intValue()));
            }

        case 3:
            if (rowIndexes[rowIndex] instanceof List)
            {
                List rowIndex2 = (List) rowIndexes[rowIndex];
                // Gives the members' state when all agree and -1 otherwise, which
                // StatusCellRenderer draws with the level -1 icon and name. Example: states [2, 2]
                // give 2, states [2, 0] give -1.
                int commonStatus = -1;

                for (int x = 0; x < rowIndex2.size(); x++)
                {
                    int nextStatus = rowSource.getRowState(((Integer) rowIndex2.get(x))
                            .intValue());

                    // The first member seeds the comparison, so the initial -1 is only a
                    // placeholder; a group always has at least one member.
                    if (x == 0)
                        commonStatus = nextStatus;

                    if (commonStatus != nextStatus)
                        return new Integer(-1);
                }

                return new Integer(commonStatus);
            }
            else
            {
                return new Integer(rowSource.getRowState(((Integer) rowIndexes[rowIndex])
                        .intValue()));
            }

        default:
            return null;
        }
    }

    public Class getColumnClass(int columnIndex)
    {
        switch (columnIndex)
        {
        case 0:
            return leadingColumnClass != null ? leadingColumnClass
                    : (leadingColumnClass = className(xorString("")));

        case 1:
            return leadingColumnClass != null ? leadingColumnClass
                    : (leadingColumnClass = className(xorString("")));

        case 2:
            return nameColumnClass != null ? nameColumnClass
                    : (nameColumnClass = className(xorString("")));

        case 3:
            return countColumnClass != null ? countColumnClass
                    : (countColumnClass = className(xorString("")));

        default:
            return super.getColumnClass(columnIndex);
        }
    }

    public String getColumnName(int columnIndex)
    {
        return columnNames[columnIndex];
    }

    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
        if (columnIndex == 3)
        {
            if (rowIndexes[rowIndex] instanceof List)
            {
                List rowIndex2 = (List) rowIndexes[rowIndex];
                // The next state is computed from the first member alone and written to every
                // member, so a mixed group becomes uniform. Example with cycleLength 3 and states
                // [1, 0]: the next state after 1 is 2, so both become 2.
                int nextStatus = nextIndex(rowSource.getRowState(((Integer) rowIndex2.get(0))
                        .intValue()));

                for (int x = 0; x < rowIndex2.size(); x++)
                    rowSource.setRowState(((Integer) rowIndex2.get(x)).intValue(),
                            nextStatus);
            }
            else
            {
                int index = ((Integer) rowIndexes[rowIndex]).intValue();
                rowSource.setRowState(index, nextIndex(rowSource.getRowState(index)));
            }
        }
    }

    /**
     * Steps a state forward and wraps at cycleLength; with cycleLength 3 the sequence is 0, 1, 2,
     * 0.
     */
    private int nextIndex(int current)
    {
        current++;

        if (current >= cycleLength)
            current = 0;

        return current;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return columnIndex == 3;
    }

    // //////////////////////////////////////////
    // Implementacion de HierarchicalTableModel //
    // //////////////////////////////////////////

    public boolean hasChild(int row)
    {
        // Every row, single or grouped, reports a child and can be expanded; the child model comes
        // from getChildValueAt.
        return true;
    }

    public boolean isHierarchical(int row)
    {
        return true;
    }

    public Object getChildValueAt(int rowIndex)
    {
        if (rowIndexes[rowIndex] instanceof List)
        {
            List rowList = (List) rowIndexes[rowIndex];
            // Unboxes the member indices so the child model addresses rows of the same source by
            // their positions there.
            int[] rowIndex2 = new int[rowList.size()];

            for (int y = 0; y < rowIndex2.length; y++)
                rowIndex2[y] = ((Integer) rowList.get(y)).intValue();

            IndexedStateModel plainModel = new IndexedStateModel(rowSource, rowIndex2);

            // A TableRowUpdater holding this model and the parent row index is registered as a row
            // listener on the child's source.
            plainModel
                    .addRowListener(new TableRowUpdater(GroupedTableModel.this,
                            rowIndex));

            // A new child model is built on every call, using this model's cycle length and
            // childFormatter for its key column.
            return new CounterTableModel(plainModel, childFormatter,
                    cycleLength, primaryData, secondaryData);
        }
        else
        {
            Integer rowIndex2 = (Integer) rowIndexes[rowIndex];
            FilterItem rowObject = rowSource
                    .getRow(rowIndex2.intValue());
            // The cast requires the single row to be an OwnedItem as well.
            String rowName = ((OwnedItem) rowObject).getOwnerName();
            ObjectModel owner;

            // The owner is looked up in primaryData first and in secondaryData only when that
            // gives null; a name found in neither passes null to ReportTableModel.
            owner = primaryData.getEntry(rowName);
            if (owner == null)
                owner = secondaryData.getEntry(rowName);

            return new ReportTableModel(owner);
        }
    }

    // /////////////////////////////////////////
    // Implementacion de DataChangeListener //
    // /////////////////////////////////////////

    public void onDataChanged(SelectionFilter filter)
    {
        fireTableDataChanged();
    }

    /**
     * Overridden so every full change, including the one from onDataChanged, rebuilds rowIndexes
     * before listeners read the row count; swapping the two calls would let views read the old
     * layout.
     */
    public void fireTableDataChanged()
    {
        regroupRows();
        super.fireTableDataChanged();
    }

    public boolean isExpandable(int row)
    {
        return true;
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so callers need
     * not declare it.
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
            chars[index] ^= (index % 5 == 0) ? 114 : ((index % 5 == 1) ? 2
                    : ((index % 5 == 2) ? 110 : ((index % 5 == 3) ? 67 : 119)));
        }
        return new String(chars);
    }

    /**
     * Cached classes shared by every instance and filled on first use; keyClass and valueClass
     * feed the grouping predicate, and iconHostClass the group icon lookup.
     */
    static Class keyClass;

    static Class valueClass;

    static Class iconHostClass;

    static Class leadingColumnClass;

    static Class nameColumnClass;

    static Class countColumnClass;
}
