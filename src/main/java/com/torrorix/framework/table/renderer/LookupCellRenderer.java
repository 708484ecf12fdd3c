/*
 * Renders a cell by reading a named property of its value through a DisplayValueFormatter. It then
 * hands the result to the table's default renderer for the class of that result.
 * Assertions.checkString checks the key at construction.
 */
package com.torrorix.framework.table.renderer;

import com.torrorix.framework.format.DefaultFormatter;
import com.torrorix.framework.format.DisplayValueFormatter;
import com.torrorix.framework.util.Assertions;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class LookupCellRenderer extends DefaultTableCellRenderer {
    private String key;
    private DisplayValueFormatter valueLookup;
    
    public LookupCellRenderer(final String key) {
        this.valueLookup = new DefaultFormatter();
        Assertions.checkString(key);
        this.key = key;
    }
    
    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean selected, final boolean hasFocus, final int row, final int column) {
        // The superclass call sets colours, border and text first, so the null return and the
        // toString fallback both give a fully styled component.
        super.getTableCellRendererComponent(table, value, selected, hasFocus, row, column);
        if (value == null) {
            return this;
        }
        this.valueLookup.setObject(value);
        final Object object = this.valueLookup.getValue(this.key);
        // When the lookup gives null, the cell falls back to the value's own toString text.
        if (object != null) {
            return table.getDefaultRenderer(object.getClass()).getTableCellRendererComponent(table, object, selected, hasFocus, row, column);
        }
        this.setText(value.toString());
        return this;
    }
}
