/*
 * Renders a Boolean table cell as a fresh, centered, transparent check box whose tick mirrors the
 * cell value, and sets foreground and background colors according to whether the row is selected.
 */
package com.torrorix.graphical.expire;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class CheckBoxCellRenderer extends DefaultTableCellRenderer
{
  final ExpireUsersDialog dialog;

  CheckBoxCellRenderer(ExpireUsersDialog dialog)
  {
    this.dialog = dialog;
  }

  // Standard table cell renderer method

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean isFocused, int row, int col)
  {
    // Select or deselect based on the value

    JCheckBox checkBox = new JCheckBox();
    // The value must be a Boolean: null throws NullPointerException and any other type throws
    // ClassCastException.
    checkBox.setSelected(((Boolean) value).booleanValue());
    checkBox.setHorizontalAlignment(JLabel.CENTER);
    // A non-opaque box paints no background, so the table's background shows behind it.
    checkBox.setOpaque(false);

    if (isSelected)
    {
      setForeground(table.getSelectionForeground());
      super.setBackground(table.getSelectionBackground());
    }
    else
    {
      setForeground(table.getForeground());
      setBackground(table.getBackground());
    }
    return checkBox;
  }
}
