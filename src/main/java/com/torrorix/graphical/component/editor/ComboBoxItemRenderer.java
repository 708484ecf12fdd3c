/*
 * A combo box list renderer that shows Icon items as a left-aligned picture with no text, and
 * hands every other item to the basic renderer as text.
 */
package com.torrorix.graphical.component.editor;

import com.torrorix.core.SnpsObject;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * Renders combo box items that are either text or an Icon.
 */
class ComboBoxItemRenderer extends BasicComboBoxRenderer {
  final ComboBoxEditor combo;

  ComboBoxItemRenderer(final ComboBoxEditor comboBox) {
    this.combo = comboBox;
  }

  @Override // javax.swing.plaf.basic.BasicComboBoxRenderer, javax.swing.ListCellRenderer
  public Component getListCellRendererComponent(final JList list, final Object value, final int index,
      final boolean isSelected, final boolean cellHasFocus) {
    int counter = TextFieldEditor.counter;
    if (value instanceof Icon) {
      setIcon((Icon) value);
      setText(null);
      // 2 is SwingConstants.LEFT.
      setHorizontalAlignment(2);
      // The selection colours stay only when the shared TextFieldEditor counter is zero; otherwise
      // the list's normal colours below replace them.
      if (isSelected) {
        setBackground(list.getSelectionBackground());
        setForeground(list.getSelectionForeground());
        if (counter == 0) {
          return this;
        }
      }
      setBackground(list.getBackground());
      setForeground(list.getForeground());
      return this;
    }
    setIcon(null);
    // The icon was cleared first, so an item drawn earlier as an icon does not leave its picture
    // on a text item.
    Component res = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    if (SnpsObject.pendingCount != 0) {
      counter++;
      TextFieldEditor.counter = counter;
    }
    return res;
  }
}
