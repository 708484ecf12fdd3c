/*
 * Defines a three-column table model over a caller-supplied row list, in which only the third
 * column accepts edits. The static initializer builds the shared column descriptors once per class
 * load. Each descriptor pairs a header looked up through SnpResEditFrame.getString with a property
 * name and a column class. The constructor then hands those descriptors, a false flag and a
 * decoded string to DwgTableModel. Column classes are loaded by name with Class.forName and cached
 * in static fields.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.graphical.component.jtable.ColumnDescriptor;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;
import com.torrorix.res.SnpResEditFrame;

import java.util.List;

public class ParamTableModel extends DwgTableModel {

    public ParamTableModel(List rowsList) {
        // columns is read here, so the static initializer must already have filled it; Java runs
        // that initializer before the first instance is built.
        super(rowsList, columns, false, decode(""));
    }

    private static ColumnDescriptor[] columns;
    // Column classes, resolved lazily by name and cached
    static Class readOnlyColumnClass;
    static Class editableColumnClass;

    static {
        columns = new ColumnDescriptor[3];
        String header = SnpResEditFrame.getString(decode(""));
        String property = decode("");
        // The first two columns share readOnlyColumnClass; this lookup loads it, and the same
        // check for the second column finds it cached, so Class.forName runs once for both.
        Class columnClass = readOnlyColumnClass;
        if (columnClass == null) {
            try {
                columnClass = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                // NoClassDefFoundError is an Error, so it leaves static initialization unchanged
                // and the class cannot be used afterwards.
                throw new NoClassDefFoundError(e.getMessage());
            }
            readOnlyColumnClass = columnClass;
        }
        columns[0] = new ReflectiveColumn(header, property, columnClass);
        header = SnpResEditFrame.getString(decode(""));
        property = decode("");
        columnClass = readOnlyColumnClass;
        if (columnClass == null) {
            try {
                columnClass = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            readOnlyColumnClass = columnClass;
        }
        columns[1] = new ReflectiveColumn(header, property, columnClass);
        header = SnpResEditFrame.getString(decode(""));
        property = decode("");
        columnClass = editableColumnClass;
        if (columnClass == null) {
            try {
                columnClass = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            editableColumnClass = columnClass;
        }
        columns[2] = new ReflectiveColumn(header, property, columnClass);
    }

    // Only the third column can be edited.
    protected boolean isCellWritable(int rowIndex, int columnIndex) {
        return columnIndex == 2 ? true : false;
    }

    // Reverses the XOR masking applied to string constants.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int index = i;
            char c = chars[index];
            int key;
            // Each character is XORed with a key chosen by its position modulo 5, so the key
            // sequence repeats every five characters and applying the method twice returns the
            // input; for example position 7 gives 7 % 5 = 2, key 7.
            switch (i % 5) {
                case 0:
                    key = 6;
                    break;
                case 1:
                    key = 1;
                    break;
                case 2:
                    key = 7;
                    break;
                case 3:
                    key = 75;
                    break;
                default:
                    key = 39;
                    break;
            }
            chars[index] = (char) (c ^ key);
        }
        return new String(chars);
    }
}
