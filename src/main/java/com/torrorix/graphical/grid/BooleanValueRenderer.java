/*
 * Draws table cells as a check box that is ticked only when the cell value equals
 * BooleanConverter.yesValue. A single renderer instance is reused for every cell, so each call
 * resets its state.
 */
package com.torrorix.graphical.grid;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/** Shows a flag value (BooleanConverter.yesValue or noValue) as a check box. */
class BooleanValueRenderer extends JCheckBox implements TableCellRenderer {

    public BooleanValueRenderer() {
        setHorizontalAlignment(SwingConstants.LEFT);
        // The box is opaque so that the selection or table background set for each cell is
        // actually painted.
        setOpaque(true);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // A null value, noValue or any other value all show unticked.
        setSelected(value != null && value.equals(BooleanConverter.yesValue));
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        return this;
    }
}
