/*
 * A JTable cell renderer that draws Boolean cell values as a check box, reusing one instance for
 * every cell it paints. getTableCellRendererComponent sets the check state, copies colours and
 * font from the table, picks a border from the focus state, and returns itself. The renderer
 * registers itself as its own mouse listener, but its handlers change no state.
 */
package com.torrorix.graphical.component;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

public class CheckBoxCellRenderer
  extends JCheckBox
  implements TableCellRenderer, MouseListener
{
  /**
   * Static, so each new renderer replaces the border shared by all instances.
   */
  protected static Border cellBorder;
  private boolean active = false;

  public CheckBoxCellRenderer() {
    cellBorder = new EmptyBorder(1, 2, 1, 2);
    setOpaque(true);
    setBorder(cellBorder);
    addMouseListener(this);
  }

public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    // A non-Boolean value leaves whatever check state the previously painted cell set.
    if ((value instanceof Boolean)) {
      setSelected(((Boolean)value).booleanValue());
    }

    // Selection colours are used only for a selected cell without focus; a focused cell keeps the
    // table's normal colours.
    setBackground((isSelected) && (!hasFocus) ? table
      .getSelectionBackground() : table.getBackground());

    setForeground((isSelected) && (!hasFocus) ? table
      .getSelectionForeground() : table.getForeground());

    setFont(table.getFont());

    // A focused cell takes a border from UIManager by key; other cells get the 1, 2, 1, 2 empty
    // border.
    setBorder(hasFocus ? UIManager.getBorder(decode("")) : cellBorder);

    return this;
  }

  public void mouseClicked(MouseEvent event) {
  }

  public void mouseEntered(MouseEvent event) {
  }

  public void mouseExited(MouseEvent event) {
  }

  public void mousePressed(MouseEvent event) {
    JComponent comp = (JComponent)event.getComponent();
  }

  public void mouseReleased(MouseEvent event) {
  }

  
  
  /**
   * Returns a string of the same length in which each character is XORed with one of five fixed
   * values, chosen by the character's index modulo 5.
   */
  private static String decode( String s ) 
  {
    char[] chars = s.toCharArray();
    int     len = chars.length;     char[] result = new char[len];
    for (int n = 0; n < len; n++) {
      int ch; switch (n % 5) {
          case 0:
            ch = 99;
            break;
          case 1:
            ch = 49;
            break;
          case 2:
            ch = 31;
            break;
          case 3:
            ch = 60;
            break;
          default:
            ch = 112;
      }
      result[n] = ((char)(chars[n] ^ ch));
    }
    return new String(result);
  }
}
