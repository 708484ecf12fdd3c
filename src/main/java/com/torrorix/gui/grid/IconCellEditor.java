/*
 * Table cell editor that shows a centered icon label for one hierarchy level. The integer cell
 * value picks an entry from the owning panel's level array, which then supplies the tooltip and
 * icon. A mouse press on the label ends editing at once, so the editor never hands back a value.
 */
package com.torrorix.gui.grid;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class IconCellEditor extends AbstractCellEditor implements TableCellEditor {
    private JLabel label;
    final HierarchicalTablePanel context;

    public IconCellEditor(final HierarchicalTablePanel grid) {
        this.context = grid;
        (this.label = new JLabel()).addMouseListener(new EditorMouseListener(this));
    }

    @Override
    public Component getTableCellEditorComponent(final JTable _tbl, final Object _val, final boolean _selected, final int _row, final int _col) {
        final int iHti = (Integer)_val;
        // A value of -1 is read as index 0, so -1 and 0 show the same level.
        final int pwr = (iHti == -1) ? 0 : iHti;
        final int hti = HierarchicalTablePanel.levelsOf(this.context)[pwr];
        // 0 is SwingConstants.CENTER.
        this.label.setHorizontalAlignment(0);
        this.label.setText("");
        this.label.setToolTipText(HierarchicalTablePanel.levelNameOf(this.context, hti));
        this.label.setIcon(HierarchicalTablePanel.levelIconOf(this.context, hti));
        return this.label;
    }

    @Override
    public Object getCellEditorValue() {
        // JTable passes this null to the model's setValueAt when editing stops, because the editor
        // only displays.
        return null;
    }

    /**
     * Lets EditorMouseListener reach the protected fireEditingStopped.
     */
    static void stopEditing(final IconCellEditor e) {
        e.fireEditingStopped();
    }
}
