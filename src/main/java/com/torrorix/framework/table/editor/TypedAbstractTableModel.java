/*
 * Table model base that reports a column class for each cell. It returns the runtime class of the
 * cell's value, or, when the value is null, a class loaded by name once and cached in a static
 * field. This supplies the row-aware getColumnClass of TypedTableModel that TypedTable uses to
 * pick editors and renderers.
 */
package com.torrorix.framework.table.editor;

import javax.swing.table.AbstractTableModel;

public abstract class TypedAbstractTableModel extends AbstractTableModel implements TypedTableModel
{
    static Class cachedClass;
    
    protected TypedAbstractTableModel() {
    }
    
    @Override
    public Class getColumnClass(final int row, final int column) {
        // Non-null values take priority, so a column holding an Integer in row 0 and a String in
        // row 1 reports a different class for each row.
        final Object valueAt = this.getValueAt(row, column);
        if (valueAt != null) {
            return valueAt.getClass();
        }
        Class cachedClass = TypedAbstractTableModel.cachedClass;
        // The name lookup runs only while the static cache is empty, and later null cells reuse
        // it; a missing class surfaces as NoClassDefFoundError rather than a checked exception.
        if (cachedClass == null) {
            try {
                cachedClass = Class.forName(decode(""));
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            TypedAbstractTableModel.cachedClass = cachedClass;
        }
        return cachedClass;
    }
    
    // XOR-decodes an obfuscated string with a repeating five-value key.
    private static String decode(final String s) {
        // The key is picked by index mod 5, so index 7 uses the same key as index 2.
        final char[] charArray = s.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 39;
                    break;
                case 1:
                    key = 116;
                    break;
                case 2:
                    key = 49;
                    break;
                case 3:
                    key = 125;
                    break;
                default:
                    key = 82;
                    break;
            }
            charArray[i] ^= key;
        }
        return new String(charArray);
    }
}
