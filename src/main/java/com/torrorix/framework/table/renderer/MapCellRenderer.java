/*
 * Renders a cell through a substitution map. When the map has the cell value as a key, the table's
 * default renderer for the mapped value's class draws that mapped value. Otherwise the cell keeps
 * the plain text of the original value set by the superclass.
 */
package com.torrorix.framework.table.renderer;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.util.Assertions;

import java.awt.Component;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class MapCellRenderer extends DefaultTableCellRenderer {
    private Map map;
    private boolean hasMapping;
    public static int renderCount;
    
    public MapCellRenderer(final Map map) {
        Assertions.checkNotNull((Object)map);
        this.map = map;
    }
    
    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean selected, final boolean hasFocus, final int row, final int column) {
        final int renderCount = MapCellRenderer.renderCount;
        super.getTableCellRendererComponent(table, value, selected, hasFocus, row, column);
        // containsKey decides the branch, so a value is substituted only when it is present as a
        // key; values with no entry fall through and return this renderer.
        if (this.map.containsKey(value)) {
            final Object mappedValue = this.map.get(value);
            return table.getDefaultRenderer(mappedValue.getClass()).getTableCellRendererComponent(table, mappedValue, selected, hasFocus, row, column);
        }
        if (SnpsObject.pendingCount != 0) {
            MapCellRenderer.renderCount = renderCount + 1;
        }
        return this;
    }
}
