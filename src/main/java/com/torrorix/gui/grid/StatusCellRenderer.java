/*
 * Draws an Integer state cell as a centered icon with a tooltip and no text, taking both from the
 * owning HierarchicalTablePanel. The value -1, which GroupedTableModel gives for groups whose
 * members disagree, is looked up directly; any other value is first mapped through the panel's
 * level table.
 */
package com.torrorix.gui.grid;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class StatusCellRenderer extends DefaultTableCellRenderer
{
    public StatusCellRenderer(HierarchicalTablePanel owner)
    {
        this.owner = owner;
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int col)
    {
        // The superclass call applies the table's selection and focus colors before the text and
        // icon are replaced.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);

        // The cast requires the cell value to be an Integer, as the state columns of both table
        // models supply.
        int valueIndex = ((Integer) value).intValue();

        setHorizontalAlignment(JLabel.CENTER);

        // ndice invlido?
        if (valueIndex == -1)
        {
            setText("");
            setIcon(HierarchicalTablePanel.levelIconOf(owner, -1));
            setToolTipText(HierarchicalTablePanel.levelNameOf(owner, -1));
        }
        else
        {
            setText("");
            // A state index selects an entry of levelsOf(owner); for example state 2 shows the
            // icon and name of levelsOf(owner)[2].
            valueIndex = HierarchicalTablePanel.levelsOf(owner)[valueIndex];
            setToolTipText(HierarchicalTablePanel.levelNameOf(owner, valueIndex));
            setIcon(HierarchicalTablePanel.levelIconOf(owner, valueIndex));
        }

        return this;
    }

    final HierarchicalTablePanel owner;
}
