/*
 * Renders a Boolean cell value as a centered, non-opaque check box that is created fresh on each
 * call.
 */
package com.torrorix.graphical.dialog;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class CheckBoxCellRenderer4 extends DefaultTableCellRenderer {
  final UnlockObjectsDialog owner;

  CheckBoxCellRenderer4(
      final UnlockObjectsDialog owner) {
    super();
    this.owner = owner;
  }

  /**
   * @return renderer de checkbox.
   */
  @Override
  public Component getTableCellRendererComponent(
      final JTable table,
      final Object value,
      final boolean isSelected,
      final boolean hasFocus,
      final int row,
      final int column) {

    // A new box per call keeps any state from carrying between cells. The value must be a non-null
    // Boolean, or the cast or the unboxing throws.
    final JCheckBox checkBox = new JCheckBox();
    checkBox.setSelected(((Boolean) value).booleanValue());
    checkBox.setHorizontalAlignment(SwingConstants.CENTER);
    checkBox.setOpaque(false);

    // The selected branch returns early, and both paths return the same check box.
    if (isSelected) {
      setForeground(table.getSelectionForeground());
      super.setBackground(table.getSelectionBackground());
      return checkBox;
    }
    setForeground(table.getForeground());
    setBackground(table.getBackground());

    return checkBox;
  }
}
