/*
 * Edits an ordered list of SnpState2 rows in a six-column table. Two of the columns show values
 * through lookup maps, and the other four read properties by reflection. The model listens to its
 * own events, so an update in column 1 recomputes the state code shown in column 2, while
 * setValueAt keeps the icon column and the data-type column mutually exclusive. Each row stores
 * its position in a state-order field: insertRow derives it from the preceding row, and swapRows
 * renumbers every row. All cells are writable unless the model is locked.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpState2;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpState2;
import com.torrorix.graphical.component.jtable.ColumnDescriptor;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.MappedColumn;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;
import com.torrorix.graphical.state.IconCache;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class StateTableModel extends DwgTableModel implements TableModelListener
{
    /**
     * These indexes match the positions in columnDefs2: 0 and 3 are the mapped columns, and
     * tableChanged links 1 to 2.
     */
    public static final int COLUMN_INDEX_0 = 0;

    public static final int COLUMN_INDEX_1 = 1;

    public static final int COLUMN_INDEX_2 = 2;

    public static final int COLUMN_INDEX_3 = 3;

    public static final int COLUMN_INDEX_4 = 4;

    public static final int COLUMN_INDEX_5 = 5;

    private static final String firstColumnKey = SnpResEditFrame.getString(decodeString(""));

    private static final String secondColumnKey = SnpResEditFrame.getString(decodeString(""));

    private static final String thirdColumnKey = SnpResEditFrame.getString(decodeString(""));

    private static final String fourthColumnKey = SnpResEditFrame.getString(decodeString(""));

    private static final String fifthColumnKey = SnpResEditFrame.getString(decodeString(""));

    private static final String sixthColumnKey = SnpResEditFrame.getString(decodeString(""));

    /*
     * Initialisation statique des modèles de données des colonnes à valeurs fixes.
     */
    private static Map iconMap = new TreeMap(new StringComparator());

    private static Map datatypeMap = new HashMap();

    static Class cachedClassA;
    static Class cachedClassB;

    /**
     * Static initialisers run in textual order, so these descriptors are created while iconMap and
     * datatypeMap are still empty; the static block below fills the maps only afterwards.
     */
    private static final ColumnDescriptor[] columnDefs2 =
        new ColumnDescriptor[]
        { 
            new MappedColumn(firstColumnKey, decodeString(""), cachedClassA != null ? cachedClassA : (cachedClassA = findClass(decodeString(""))), iconMap),
            new ReflectiveColumn(secondColumnKey, decodeString(""), cachedClassA != null ? cachedClassA : (cachedClassA = findClass(decodeString("")))),
            new ReflectiveColumn(thirdColumnKey, decodeString(""), cachedClassA != null ? cachedClassA : (cachedClassA = findClass(decodeString("")))),
            new MappedColumn(fourthColumnKey, decodeString(""), cachedClassA != null ? cachedClassA : (cachedClassA = findClass(decodeString(""))), datatypeMap),
            new ReflectiveColumn(fifthColumnKey, decodeString(""), cachedClassB != null ? cachedClassB : (cachedClassB = findClass(decodeString(""))) ),
            new ReflectiveColumn(sixthColumnKey, decodeString(""), cachedClassB != null ? cachedClassB : (cachedClassB = findClass(decodeString(""))) ),
        };

     /**
      * The null key offers an empty icon choice. TreeMap hands that null to StringComparator,
      * which must accept it or class initialisation fails.
      */
     static
    {
        // Modèle de données : IconRes
        iconMap.putAll(IconCache.getInstance().getIcons());
        // Ajout de la valeur vide
        iconMap.put(null, SnpResEditFrame.getString(decodeString("")));
        // Modèle de données : StateDatatype
        datatypeMap.put("", SnpResEditFrame.getString(decodeString("")));
        datatypeMap.put("", SnpResEditFrame.getString(decodeString("")));
        datatypeMap.put("", SnpResEditFrame.getString(decodeString("")));
    }

    /*
     * Constructeur.
     */
    public StateTableModel(List pSourceList, boolean pIsEditable)
    {
        super(
            pSourceList,
            columnDefs2, 
            pIsEditable, decodeString(""));
        // Registering itself lets tableChanged react to the events this model fires for its own
        // edits.
        addTableModelListener(this);
    }
    
    /**
     * Returns <code>true</code> if the given cell can be edited.
     * @param rowIndex
     * @param columnIndex
     */
    protected boolean isCellWritable(int rowIndex, int columnIndex)
    {
        // Writability depends only on the lock state, never on the row or column.
        return !isLocked();
    }

    public Class getColumnClass(int pColumnIndex)
    {
        // Column 0 reports a class resolved once into cachedClassC; every other index defers to
        // the superclass.
        if (pColumnIndex == COLUMN_INDEX_0)
            return cachedClassC != null ? cachedClassC : (cachedClassC = findClass(decodeString("")));
        return super.getColumnClass(pColumnIndex);
    }

    /**
     * Deplacer une ligne jusqu'à une autre place.
     * 
     */
    public void swapRows(int pFromIndex, int pToIndex) throws SnpsSimpleMessageException
    {
        super.swapRows(pFromIndex, pToIndex);
        // Renumbering after the move makes each state's order equal to its new row index again;
        // after swapping rows 0 and 2, the rows hold orders 0, 1, 2 top to bottom.
        setStateOrders();
    }

    /**
     * Renumérote l'ordre des états selon leur position.
     * @throws SecurityAccessException  
     */ 
    private void setStateOrders() throws SecurityAccessException
    {
        // Assigns 0, 1, 2, ... in row order, overwriting any earlier values.
        int i = 0;
        Iterator it = getRows().iterator();
        // tant que le drapeau est positionné, la première ligne est prise sans test
        boolean skipCheck = ReadOnlyColumnsTableModel.enabled;
        while (skipCheck || it.hasNext())
        {
            skipCheck = false;
            GeneratedSnpState2 m = (SnpState2) it.next();
            m.setStateOrder(new DbInt((long)i++, false));
        }
    }

    public void insertRow(Object pElement, int pPosition)
    {
        try
        {
            GeneratedSnpState2 m = (SnpState2) pElement;
            // The new order is the previous row's order plus one: inserting at position 3 after a
            // row with order 7 gives 8. This method does not renumber the rows that follow.
            if (pPosition > 0)
            {
                GeneratedSnpState2 o = (SnpState2) getRows().get(pPosition - 1);
                m.setStateOrder(new DbInt(o.getStateOrder().getLongValue() + 1L, false));
            }
            if (pPosition <= 0 || ReadOnlyColumnsTableModel.enabled)
                m.setStateOrder(new DbInt(0L, false));
            // A missing icon defaults to the first key of the icon map, which is the lowest key
            // under the map's ordering.
            if (m.getIconRes() == null)
                m.setIconRes((String) IconCache.getInstance().getIcons().firstKey());
            if (m.getStateDatatype() == null)
                m.setStateDatatype("");
            super.insertRow(m, pPosition);
        }
        catch (SecurityAccessException s)
        {
            // The checked exception is wrapped because insertRow declares none; a null message is
            // appended as the text "null" by String.valueOf.
            throw new RuntimeException(decodeString("").concat(String.valueOf((s.getMessage()))));
         
        }
    }

    /**
     * Mettre à jour le modèle ; l'icône et le type de donnée s'excluent mutuellement.
     * 
     */
    public void setValueAt(Object pAValue, int pRowIndex, int pColumnIndex)
    {
        // The value is stored first, then the other column is cleared, and the nested call ends
        // the chain. An icon written to column 0 writes "" to column 3, whose empty check stops
        // there; a non-empty data type writes null to column 0, whose null check stops as well.
        super.setValueAt(pAValue, pRowIndex, pColumnIndex);
        // on edite iconres le state datatype devient vide et l'inverse aussi
        if (pColumnIndex == COLUMN_INDEX_0)
        {
            if (pAValue != null)
                setValueAt("", pRowIndex, COLUMN_INDEX_3);
        }
        else if (pColumnIndex == COLUMN_INDEX_3)
        {
            if (!"".equals(pAValue))
                setValueAt(null, pRowIndex, COLUMN_INDEX_0);
        }
    }

    /**
     * Mise à jour auto du stateCode suite à changement du statename.
     * 
     */
    public void tableChanged(TableModelEvent e)
    {
        // Only UPDATE events on column 1 count here; events covering every column report
        // TableModelEvent.ALL_COLUMNS and are ignored. The code is derived from the name already
        // stored, then column 2 is refreshed.
        if (e.getType() == TableModelEvent.UPDATE && e.getColumn() == COLUMN_INDEX_1)
        {
            GeneratedSnpState2 m = (SnpState2) getRows().get(e.getFirstRow());
            try
            {
                m.setStateCode(SnpsStringTools.toCode(m.getStateName()));
                fireTableCellUpdated(e.getFirstRow(), COLUMN_INDEX_2);
            }
            catch (SecurityAccessException s)
            {
                /* nop */ 
            }
        }
    }
    static Class cachedClassC;

    private static Class findClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            // Rethrows as an unchecked Error with the same message, so field initialisers and
            // getColumnClass need no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private static String decodeString(String par0) {
        char[] chars = par0.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
          // The key comes from index modulo 5: index 6 gives 6 % 5 = 1 and key 19, while index 4
          // keeps the default 21.
          char key = 21;
          switch (i % 5) {
          case 0:
            key = 120;
            break;
          case 1:
            key = 19;
            break;
          case 2:
            key = 24;
            break;
          case 3:
            key = 12;
            break;
          }
          chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
      }
}
