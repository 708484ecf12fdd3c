/*
 * Renders status cells by first letting the superclass configure its label from the value, then
 * adjusting icon, text, alignment and tooltip by column.
 */
package com.torrorix.graphical.dialog;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class StatusIconCellRenderer extends DefaultTableCellRenderer {
  final StatusIconSet owner;

  StatusIconCellRenderer(
      final StatusIconSet owner) {
    super();
    this.owner = owner;
  }

  /**
   * Colonne 0 : icone de statut avec info-bulle ; autres colonnes : texte
   * aligne a gauche, sans icone.
   */
  public Component getTableCellRendererComponent(
      final JTable aJTable,
      final Object aValue,
      final boolean aSelected,
      final boolean aFocus,
      final int aRow,
      final int aColumn) {
    // The superclass returns this same renderer on every call, so an icon or tooltip set for
    // column 0 would carry into the next cell. The else branch clears both for that reason.
    final JLabel l =
        (JLabel) super.getTableCellRendererComponent(
            aJTable,
            aValue,
            aSelected,
            aFocus,
            aRow,
            aColumn);
    if (aColumn == 0) {
      // 0 is SwingConstants.CENTER, and the 2 further down is SwingConstants.LEFT.
      l.setHorizontalAlignment(0);
      // aValue must be non-null, and its string form must name a resource found relative to this
      // class, because it serves as the icon path.
      l.setIcon(new ImageIcon(getClass().getResource(aValue.toString())));
      l.setText(null);

      if (aValue.equals(StatusIconSet.getEmptyIcon())) {
        l.setToolTipText(StatusIconSet.getClassNotFoundMessage());
      } else {
        l.setToolTipText(StatusIconSet.getSubtitleText());
      }
    } else {
      l.setHorizontalAlignment(2);
      l.setIcon(null);
      l.setToolTipText(null);
    }
    return l;
  }
}
