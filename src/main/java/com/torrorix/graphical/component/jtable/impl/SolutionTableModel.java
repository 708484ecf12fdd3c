/*
 * Provides a read-only three-column table of solution entries with title, name and value columns.
 * buildColumns fills a static column list on its first call and returns that same list afterwards.
 * The constructor passes that list, with the caller's rows and flag, to DwgTableModel. Headers
 * come from SnpResEditFrame during class initialization, and column classes are loaded by name
 * with Class.forName and cached in static fields.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.dwg.dbobj.SnpSolution;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;
import com.torrorix.res.SnpResEditFrame;

import java.util.List;
import java.util.Vector;

public class SolutionTableModel extends DwgTableModel {

    public SolutionTableModel(List rowsList, boolean flag, SnpSolution snpsolution) {
        // The column list is computed in the argument, so it exists before the superclass
        // constructor runs.
        super(rowsList, buildColumns(snpsolution), flag, decode(""));
    }

    public static List buildColumns(SnpSolution snpsolution) {
        // Only the first call builds the descriptors; later models reuse them, so headers and
        // classes stay as loaded at that time.
        if (columnList.size() == 0) {
            String property = decode("");
            Class columnClass = titleColumnClass;
            if (columnClass == null) {
                try {
                    columnClass = Class.forName(decode(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                titleColumnClass = columnClass;
            }
            columnList.add(new ReflectiveColumn(titleKey, property,
                    columnClass));
            property = decode("");
            columnClass = nameValueColumnClass;
            if (columnClass == null) {
                try {
                    columnClass = Class.forName(decode(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                nameValueColumnClass = columnClass;
            }
            columnList.add(new ReflectiveColumn(nameKey, property,
                    columnClass));
            // The value column reuses nameValueColumnClass, cached by the name column just above,
            // so no second class lookup happens.
            property = decode("");
            columnClass = nameValueColumnClass;
            if (columnClass == null) {
                try {
                    columnClass = Class.forName(decode(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                nameValueColumnClass = columnClass;
            }
            columnList.add(new ReflectiveColumn(valueKey, property,
                    columnClass));
        }
        return columnList;
    }

    /**
     * No cell is writable, whatever flag was given to the constructor.
     */
    protected boolean isCellWritable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * Returns cellClass for every column index, ignoring col, so a JTable picks the same renderer
     * and editor type for all columns.
     */
    public Class getColumnClass(int col) {
        Class columnClass = cellClass;
        if (columnClass == null) {
            try {
                columnClass = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            cellClass = columnClass;
        }
        return columnClass;
    }

    // Reverses the XOR masking applied to string constants.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        // Same scheme as the other models but with its own five keys; index 7 uses 7 % 5 = 2, key
        // 88.
        for (int i = 0; i < length; i++) {
            int index = i;
            char c = chars[index];
            int key;
            switch (i % 5) {
                case 0:
                    key = 82;
                    break;
                case 1:
                    key = 113;
                    break;
                case 2:
                    key = 88;
                    break;
                case 3:
                    key = 30;
                    break;
                default:
                    key = 13;
                    break;
            }
            chars[index] = (char) (c ^ key);
        }
        return new String(chars);
    }

    /**
     * Initialized during class loading, before any constructor can call buildColumns.
     */
    private static final List columnList = new Vector();
    public static final String titleKey;
    public static final String nameKey;
    public static final String valueKey;
    // Column classes, resolved lazily by name and cached
    static Class titleColumnClass;
    static Class nameValueColumnClass;
    static Class cellClass;

    static {
        titleKey = SnpResEditFrame.getString(decode(""));
        nameKey = SnpResEditFrame.getString(decode(""));
        valueKey = SnpResEditFrame.getString(decode(""));
    }
}
