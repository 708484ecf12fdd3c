/*
 * Renders cells of a table whose model is a ScenParamTableModel, choosing horizontal alignment and
 * tooltip text from the class the model reports for each cell through columnClassOf(row, column).
 * The two classes it compares against are loaded once through loadClass and then kept in static
 * fields of TooltipSet, so every renderer instance reuses them. A match on the first class centers
 * the cell, a match on the second right-aligns it, and any other class left-aligns it, each with
 * its own TooltipSet text. A model of another type gets plain default rendering.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.component.jtable.impl.ScenParamTableModel;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

final class AlignmentCellRenderer extends DefaultTableCellRenderer {
  /**
   * The TooltipSet this renderer belongs to, fixed at construction.
   */
  final TooltipSet owner;

  AlignmentCellRenderer(
      final TooltipSet owner) {
    super();
    this.owner = owner;
  }

  public Component getTableCellRendererComponent(
      final JTable iTable,
      final Object value,
      final boolean isSelected,
      final boolean hasFocus,
      final int row,
      final int column) {

    try {
      // Each ternary fills its TooltipSet cache on first use and then compares against the cached
      // class. The assignment inside it yields the loaded class, so the first call compares
      // against the same object as every later call.
      if (((ScenParamTableModel) iTable.getModel()).columnClassOf(row, column)
          .equals(TooltipSet.classCacheCentered == null
              ? (TooltipSet.classCacheCentered = loadClass(""))
              : TooltipSet.classCacheCentered)) {
        this.setHorizontalAlignment(SwingConstants.CENTER);
        this.setToolTipText(TooltipSet.labelKey);
      } else if (((ScenParamTableModel) iTable.getModel()).columnClassOf(row, column)
          .equals(TooltipSet.classCacheRightAligned == null
              ? (TooltipSet.classCacheRightAligned = loadClass(""))
              : TooltipSet.classCacheRightAligned)) {
        this.setHorizontalAlignment(SwingConstants.RIGHT);
        this.setToolTipText(TooltipSet.hintKey);
      } else {
        this.setHorizontalAlignment(SwingConstants.LEFT);
        this.setToolTipText(TooltipSet.titleKey);
      }
    } catch (ClassCastException v_exc) {
      // autre modele : rendu par defaut
    }
    // The superclass sets text and colors on this same label and returns it, so the alignment and
    // tooltip chosen above stay on the returned component.
    return super.getTableCellRendererComponent(
        iTable,
        value,
        isSelected,
        hasFocus,
        row,
        column);
  }

  // dechiffre une chaine par XOR avec une cle cyclique de 5 valeurs
  private static String decode(
      final String cde) {
    // Each character is XORed with one of five keys picked by its index mod 5. For example, index
    // 7 gives 7 % 5 = 2 and so key 115, and index 5 wraps back to key 68. Running decode twice
    // returns the input, because XOR with the same key undoes itself.
    final char[] chars = cde.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      final int key;
      switch (i % 5) {
        case 0:
          key = 68;
          break;
        case 1:
          key = 98;
          break;
        case 2:
          key = 115;
          break;
        case 3:
          key = 31;
          break;
        default:
          key = 25;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    final String str = new String(chars);
    return str;
  }

  private static Class loadClass(
      final String encodedName) {
    try {
      // A missing class becomes a NoClassDefFoundError. That is an Error, not a
      // ClassCastException, so the handler in getTableCellRendererComponent lets it propagate.
      return Class.forName(decode(encodedName));
    } catch (ClassNotFoundException v_exc2) {
      throw new NoClassDefFoundError(v_exc2.getMessage());
    }
  }
}
