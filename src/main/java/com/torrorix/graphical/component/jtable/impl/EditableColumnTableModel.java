/*
 * Builds a four-column table model over a source list in which each column reads its value by
 * reflection and only the fourth column accepts edits. The column list is filled once, on first
 * use, in a static Vector, and every instance passes that same list to its superclass. Header keys
 * are read through SnpResEditFrame when the class loads, and column classes are resolved lazily
 * into two static fields.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.dwg.ItemVersionInfo;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;
import com.torrorix.res.SnpResEditFrame;

import java.util.List;
import java.util.Vector;

public class EditableColumnTableModel extends DwgTableModel
{
    /**
     * Shared by every instance; createColumns adds to it only while it is empty, so repeated calls
     * return the same four entries.
     */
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
    
    /**
     * @param source the source list
     * @param editable <code>true</code> if the table can be edited
     */
    public EditableColumnTableModel(
        List source,
        boolean editable,
        ItemVersionInfo itemVersionInfo)
    {
        super(source, createColumns(), editable, "");
    }

    public static List createColumns()
    {
        if (columns.size() == 0)
        {
            // The first three columns share cachedClass: the first line that finds it null does
            // the lookup, and later lines reuse that Class without evaluating their own lookup
            // argument.
            columns.add(new ReflectiveColumn(firstColumnKey, decodeString(""), cachedClass != null ? cachedClass : (cachedClass = findClass(decodeString("")))));
            columns.add(new ReflectiveColumn(secondColumnKey, decodeString(""), cachedClass != null ? cachedClass : (cachedClass = findClass(decodeString("")))));
            columns.add(new ReflectiveColumn(thirdColumnKey, decodeString(""), cachedClass != null ? cachedClass : (cachedClass = findClass(decodeString("")))));
            columns.add(new ReflectiveColumn(fourthColumnKey, decodeString(""), cachedClassOther != null ? cachedClassOther : (cachedClassOther = findClass(decodeString("")))));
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
        // Only column index 3 is writable, whatever the row: isCellWritable(0, 3) is true and
        // isCellWritable(0, 2) is false.
        switch (columnIndex)
        {
            case 3 :
                return true;
        }
        return false;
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
            // Rethrows the checked exception as an Error carrying the same message, so static
            // initialisation and createColumns need no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private static String decodeString(String par0) {
        char[] chars = par0.toCharArray();
        // Each char is XORed with a key chosen by index modulo 5; index 7 gives 7 % 5 = 2 and key
        // 4, while index 4 matches no case and keeps the default 52.
        for (int i = 0, len = chars.length; i < len; i++) {
          char key = 52;
          switch (i % 5) {
          case 0:
            key = 55;
            break;
          case 1:
            key = 122;
            break;
          case 2:
            key = 4;
            break;
          case 3:
            key = 55;
            break;
          }
          chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
      }    
}
