/*
 * Renders every cell by building a fresh BooleanCheckBoxRenderer around the owner that
 * HierarchicalChildFactory3.getOwner returns for the host, and returns that renderer's component;
 * if building or rendering throws any Exception, the trace is printed and the inherited text label
 * is used.
 */
package com.torrorix.graphical.dialog;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class DelegatingCellRenderer
  extends DefaultTableCellRenderer
{
  /**
   * Passed on each call to HierarchicalChildFactory3.getOwner, so a new delegate is created per
   * cell.
   */
  final HierarchicalChildFactory3 host;
  
  DelegatingCellRenderer(HierarchicalChildFactory3 host)
  {
    this.host = host;
  }
  
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    try
    {
      return new BooleanCheckBoxRenderer(HierarchicalChildFactory3.getOwner(this.host)).getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // Reached only after the delegate failed; the cell then shows the value through the default
    // label.
    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
  }
}
