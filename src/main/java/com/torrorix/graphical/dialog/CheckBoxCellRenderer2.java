/*
 * Renders a Boolean table cell as a centred, transparent check box. Its ticked state mirrors the
 * cell value, and its colours follow the table's selection colours on selected rows and its normal
 * colours otherwise.
 */
package com.torrorix.graphical.dialog;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class CheckBoxCellRenderer2 implements TableCellRenderer
{
        final VarScenPromptDialog oc;
        
        CheckBoxCellRenderer2(final VarScenPromptDialog o)
        {
            oc = o;
        }
        
        public Component getTableCellRendererComponent(final JTable table, final Object value, 
            final boolean isSelected, final boolean hasFocus, final int row, final int col)
        {
            // Every cell in this column must hold a non-null Boolean, or the cast or unboxing
            // throws while the table paints.
            boolean selected = ((Boolean)value).booleanValue();
            // A new check box is built on each call, so nothing carries over from one cell to the
            // next.
            JCheckBox checkBox = new JCheckBox();
            checkBox.setSelected(selected);
            // Alignment 0 is SwingConstants.CENTER, which centres the box in the cell.
            checkBox.setHorizontalAlignment(0);
            checkBox.setOpaque(false);
            if(isSelected)
            {
                checkBox.setForeground(table.getSelectionForeground());
                checkBox.setBackground(table.getSelectionBackground());
            }
            else
            {
                checkBox.setForeground(table.getForeground());
                checkBox.setBackground(table.getBackground());
            }
            return checkBox;
        }
    }
