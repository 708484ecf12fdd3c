/*
 * Builds a three-column table from source string arrays and a translations list; the headers are
 * WebServicesGUI resource strings. Each source array becomes a three-string row: the first two
 * columns come from the source array. The third is filled from the first matching translation
 * entry, or left empty. Only the last column is editable, and setValueAt always writes to it.
 */
package com.torrorix.graphical.panel.properties.pack.support;

import com.torrorix.res.WebServicesGUI;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class ParameterTableModel
extends AbstractTableModel {
    /**
     * Each element is a String[3] built in the constructor.
     */
    protected Vector rows;
    /**
     * Its size drives both the column count and which column is editable.
     */
    protected Vector columnNames = new Vector();
    static Class columnClass;
    public static boolean enabledFlag;

    public ParameterTableModel(Vector source, Vector translations) {
        this.columnNames.add(WebServicesGUI.getString(decode("")));
        this.columnNames.add(WebServicesGUI.getString(decode("")));
        this.columnNames.add(WebServicesGUI.getString(decode("")));
        this.rows = new Vector();
        Iterator it = source.iterator();
        while (it.hasNext()) {
            String[] line = (String[])it.next();
            String[] data = new String[3];
            // Two-element arrays are swapped, so ["a","b"] becomes ["b","a",""]; any other length
            // uses elements 1 and 2, so ["a","b","c"] becomes ["b","c",""].
            if (line.length == 2) {
                data[0] = line[1];
                data[1] = line[0];
                data[2] = "";
                int i = 0;
                while (i < translations.size()) {
                    // A translation matches when its element 2 equals line[1] and its element 1
                    // equals line[0]. Its element 4 is copied, and the break keeps the first
                    // match. For example, ["x","a","b","y","Hello"] fills "Hello" for line
                    // ["a","b"].
                    if (((String[])translations.get(i))[2].equals(line[1]) && ((String[])translations.get(i))[1].equals(line[0])) {
                        data[2] = ((String[])translations.get(i))[4];
                        break;
                    }
                    ++i;
                }
            } else {
                // Same translation match as the two-element case; only the second column's source
                // differs.
                data[0] = line[1];
                data[1] = line[2];
                data[2] = "";
                int i = 0;
                while (i < translations.size()) {
                    if (((String[])translations.get(i))[2].equals(line[1]) && ((String[])translations.get(i))[1].equals(line[0])) {
                        data[2] = ((String[])translations.get(i))[4];
                        break;
                    }
                    ++i;
                }
            }
            this.rows.add((Object)data);
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The column index reaches straight into the row array, so indexes outside 0..2 throw.
        return ((String[])this.rows.get(rowIndex))[columnIndex];
    }

    public static void main(String[] args) {
    }

    @Override
    public int getColumnCount() {
        return this.columnNames.size();
    }

    @Override
    public int getRowCount() {
        return this.rows.size();
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // The same class, loaded by name once and cached in a static field, is reported for every
        // column regardless of columnIndex.
        Class type = columnClass;
        if (type == null) {
            try {
                type = Class.forName(decode(""));
            }
            catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            columnClass = type;
        }
        return type;
    }

    @Override
    public String getColumnName(int columnIndex) {
        return (String)this.columnNames.elementAt(columnIndex);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // With three headers only column 2, the translation column, is editable.
        return columnIndex == this.columnNames.size() - 1;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        ((String[])this.rows.elementAt(rowIndex))[this.columnNames.size() - 1] = (String)value;
    }

    // Reverses the XOR masking of string constants.
    private static String decode(String string) {
        // Each character is XORed with a key picked by its index modulo 5, so the key pattern
        // repeats every five characters and the length is kept.
        char[] charArray = string.toCharArray();
        int n = charArray.length;
        int n2 = 0;
        while (n2 < n) {
            int key;
            switch (n2 % 5) {
                case 0:
                    key = 85;
                    break;
                case 1:
                    key = 65;
                    break;
                case 2:
                    key = 86;
                    break;
                case 3:
                    key = 57;
                    break;
                default:
                    key = 49;
                    break;
            }
            charArray[n2] = (char)(charArray[n2] ^ key);
            ++n2;
        }
        return new String(charArray);
    }
}
