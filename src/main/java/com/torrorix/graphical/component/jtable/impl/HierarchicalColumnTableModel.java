/*
 * Builds a five-column table model over a source list that also implements JIDE's
 * HierarchicalTableModel, although every row reports no child and a null child value. Each column
 * reads its value by reflection, and the columns are built once into a static list that every
 * instance shares. An edit mode fixed at construction decides writability: MODE_NONE blocks every
 * cell, and any other value leaves only the fifth column writable.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.jidesoft.grid.HierarchicalTableModel;
import com.torrorix.dwg.ItemVersionInfo;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;
import com.torrorix.res.SnpResEditFrame;

import java.util.List;
import java.util.Vector;

public class HierarchicalColumnTableModel extends DwgTableModel implements HierarchicalTableModel
{
    private static final List columns = new Vector();

    /**
     * First column of table.
     */
    public static final String firstColumnKey = SnpResEditFrame.getString(decodeString(""));
    
    /**
     * Second column of table.
     */
    public static final String secondColumnKey = SnpResEditFrame.getString(decodeString(""));

    public static final String thirdColumnKey = SnpResEditFrame.getString(decodeString(""));

    public static final String fourthColumnKey = SnpResEditFrame.getString(decodeString(""));
    
    public static final String fifthColumnKey = SnpResEditFrame.getString(decodeString(""));
    
    /**
     * Set only in the constructor and read by isCellWritable and getMode.
     */
    private int mode;
    
    /**
     * Mode in which no cell can be edited.
     */
    public static final int MODE_NONE = 0;
    
    /**
     * Mode in which the fifth column can be edited.
     */
    public static final int MODE_CHILD = 1;

    /**
     * @param source the source list
     * @param editable <code>true</code> if the table can be edited
     */
    public HierarchicalColumnTableModel(
        List source,
        boolean editable,
        ItemVersionInfo itemVersionInfo,
        int mode)
    {
        super(source, createColumns(), editable, "");
        this.mode = mode;

    }

    public static List createColumns()
    {
        if (columns.size() == 0)
        {
            // The first four columns share cachedClass: only the first line that finds it null
            // runs its own lookup, and the later lines reuse that Class.
            columns.add(new ReflectiveColumn(firstColumnKey, decodeString(""), cachedClass != null ? cachedClass : (cachedClass = findClass(decodeString("")))));
            columns.add(new ReflectiveColumn(secondColumnKey, decodeString(""), cachedClass != null ? cachedClass : (cachedClass = findClass(decodeString("")))));
            columns.add(new ReflectiveColumn(thirdColumnKey, decodeString(""), cachedClass != null ? cachedClass : (cachedClass = findClass(decodeString("")))));
            columns.add(new ReflectiveColumn(fourthColumnKey, decodeString(""), cachedClass != null ? cachedClass : (cachedClass = findClass(decodeString("")))));
            columns.add(new ReflectiveColumn(fifthColumnKey, decodeString(""), cachedClassOther != null ? cachedClassOther : (cachedClassOther = findClass(decodeString("")))));
        }
        return columns;
    }

    /**
     * Returns <code>true</code> if the given cell can be edited.
     * @param rowIndex
     * @param columnIndex
     */
    protected boolean isCellWritable(int rowIndex, int columnIndex)
    {
        // The mode is checked before the column, so in MODE_NONE even column 4 is read-only. Any
        // mode other than 0, not only MODE_CHILD, falls through to the column test.
        if(mode == HierarchicalColumnTableModel.MODE_NONE)
            return false;
        
        switch (columnIndex)
        {
            // Index 4 is the fifth column; with mode 1, isCellWritable(2, 4) is true and
            // isCellWritable(2, 3) is false.
            case 4 :
                return true;
        }
        return false;
    }

    /**
     * Returns false for every row, in line with getChildValueAt, which returns null for every row.
     */
    public boolean hasChild(int iRow)
    {
        return false;
    }

    public boolean isHierarchical(int row)
    {
        return false;
    }

    public Object getChildValueAt(int row)
    {
        return null;
    }
    
    public int getMode()
    {
        return mode;
    }

    /**
     * Reports every row as expandable, even though hasChild and isHierarchical return false for
     * all rows.
     */
    public boolean isExpandable(int iRow)
    {
        return true;
    }
    static Class cachedClass;
    static Class cachedClassOther;

    private static Class findClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            // Turns the checked ClassNotFoundException into an unchecked Error with the same
            // message, so createColumns needs no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private static String decodeString(String par0) {
        char[] chars = par0.toCharArray();
        // The key depends only on index modulo 5: indexes 2 and 3 both use 44, and index 4 keeps
        // the default 64.
        for (int i = 0, len = chars.length; i < len; i++) {
          char key = 64;
          switch (i % 5) {
          case 0:
            key = 123;
            break;
          case 1:
            key = 77;
            break;
          case 2:
            key = 44;
            break;
          case 3:
            key = 44;
            break;
          }
          chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
      }    
}
