/*
 * Returns the same JTree for every cell of the tree column and records that cell's row. When the
 * tree paints, translateForRow shifts it up by the row times the row height so only that row
 * shows. As a RendererLayout it keeps x and widths, pins y to 0 and stretches the height to the
 * whole table.
 */
package com.torrorix.graphical.component.treetable;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.TableCellRenderer;

public class TreeTableCellRenderer implements TableCellRenderer, RendererLayout {

  int         row;
  JTree       tree;
  JTable      table;

  public TreeTableCellRenderer(JTree tree, JTable table) {
    super();
    this.table = table;
    this.tree = tree;
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

    // Selected rows take the table's selection background, except while LayoutTree.inverted is
    // set; then they keep the normal background.
    if (isSelected) {

      tree.setBackground(table.getSelectionBackground());

      if (LayoutTree.inverted) {
        tree.setBackground(table.getBackground());
      }

    } else {
      tree.setBackground(table.getBackground());
    }

    this.row = row;
    return tree;
  }

  @Override
  public void translateForRow(Graphics g) {
    // Example: row 3 with 17-pixel rows translates by -51, which brings the tree's fourth row to
    // the top of the cell.
    g.translate(0, -row * table.getRowHeight());
  }

  @Override
  public int adjustHeight(int y) {
    return table.getHeight();
  }

  @Override
  public int adjustX(int x) {
    return x;
  }

  @Override
  public int adjustInset(int w) {
    return w;
  }

  @Override
  public int adjustY(int y) {
    return 0;
  }
}
