/*
 * Renders a cell holding an Entry by showing the entry's name. For a non-null value it loads a
 * class by name once and caches it in a static field. Assertions.checkInstance then receives that
 * class and the value before the cast to Entry. A null value keeps only the styling from the
 * superclass.
 */
package com.torrorix.framework.table.renderer;

import com.torrorix.framework.registry.Entry;
import com.torrorix.framework.util.Assertions;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ObjectCellRenderer extends DefaultTableCellRenderer {
    static Class cachedClass;
    
    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean selected, final boolean hasFocus, final int row, final int column) {
        // Called first so colours and border are set even when the value is null.
        super.getTableCellRendererComponent(table, value, selected, hasFocus, row, column);
        if (value != null) {
            Class cachedClass = ObjectCellRenderer.cachedClass;
            // Loaded on the first non-null cell and shared by all instances; a missing class
            // raises NoClassDefFoundError during painting.
            if (cachedClass == null) {
                try {
                    cachedClass = Class.forName(decode(""));
                }
                catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                ObjectCellRenderer.cachedClass = cachedClass;
            }
            Assertions.checkInstance(cachedClass, value);
            this.setText(((Entry)value).getName());
        }
        return this;
    }
    
    // XOR-decodes an obfuscated string with a repeating five-value key.
    private static String decode(final String s) {
        // Characters whose indices differ by a multiple of five are XORed with the same key.
        final char[] charArray = s.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 74;
                    break;
                case 1:
                    key = 81;
                    break;
                case 2:
                    key = 9;
                    break;
                case 3:
                    key = 38;
                    break;
                default:
                    key = 32;
                    break;
            }
            charArray[i] ^= key;
        }
        return new String(charArray);
    }
}
