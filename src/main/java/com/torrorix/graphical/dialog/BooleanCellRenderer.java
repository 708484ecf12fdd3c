/*
 * Renders each cell of the techno selection table as a check box built from a SelectableRow. The
 * box is ticked from the row's flag and labelled with the techno name, or with a bundle text when
 * the name is refused.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.SecurityAccessException;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class BooleanCellRenderer
  implements TableCellRenderer
{

  /**
   * One check box is shared by every cell; each call overwrites its state and text before
   * returning it.
   */
  JCheckBox checkBox;
  final TechnoSelectionDialog owner;

  public BooleanCellRenderer(TechnoSelectionDialog technoselectiondialog)
  {
    owner = technoselectiondialog;
    checkBox = new JCheckBox();
  }

  /**
   * value must be a SelectableRow, or the cast throws ClassCastException; the selection, focus,
   * row and column arguments are ignored.
   */
  public Component getTableCellRendererComponent(JTable table, Object value, boolean flag, boolean flag1, int i, int j)
  {
    SelectableRow selectablerow = (SelectableRow)value;
    checkBox.setSelected(SelectableRow.isSelected(selectablerow));
    try
    {
      checkBox.setText(SelectableRow.getTechno(selectablerow).getTechnoName());
    }
    catch(SecurityAccessException _ex)
    {
      checkBox.setText(TechnoSelectionDialog.getBundle().getString(decode("")));
    }
    return checkBox;
  }

  /**
   * Returns a copy of s with each char XORed against a key picked by its index modulo 5, so the
   * key cycles every five characters.
   */
  private static String decode(String s)
  {
    char ac[] = s.toCharArray();
    int i = ac.length;
    for(int j = 0; j < i; j++)
    {
      char c = ac[j];
      ac[j] = (char)(c ^ (j % 5 != 0 ? (j % 5 != 1 ? (j % 5 != 2 ? (j % 5 != 3 ? '/' : '5') : '7') : '\b') : '\031'));
    }

    return new String(ac);
  }
}
