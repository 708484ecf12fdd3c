/*
 * A table cell renderer for java.sql.Timestamp values. It uses the default renderer's label and
 * replaces its text with a short date and medium time. The full date with medium time goes into
 * the tooltip. A null cell falls back to plain default rendering.
 */
package com.torrorix.graphical.component.table;

import java.awt.Component;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class TimestampCellRenderer extends DefaultTableCellRenderer {
  final ObjectBrowserPanel owner;

  TimestampCellRenderer(final ObjectBrowserPanel owner2) {
    this.owner = owner2;
  }

  @Override // javax.swing.table.TableCellRenderer
  public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
      final boolean hasFocus, final int row, final int column) {
    // A null value skips the Timestamp cast below, which would otherwise throw.
    if (value == null) {
      return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
    final JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    // Any non-null value that is not a Timestamp fails here with a ClassCastException.
    final Date date = new Date(((Timestamp) value).getTime());
    // Short date in the cell, full date in the tooltip
    label.setText(DateFormat.getDateTimeInstance(3, 2).format(date));
    // Style 0 is DateFormat.FULL for the date and 2 is MEDIUM for the time, so hovering shows the
    // long date form.
    label.setToolTipText(DateFormat.getDateTimeInstance(0, 2).format(date));
    return label;
  }
}
