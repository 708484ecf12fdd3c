/*
 * Shows each list item as the text SnpResEditFrame.getString returns for its toString value, drawn
 * by the default list renderer.
 */
package com.torrorix.graphical.detail.ui;

import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

final class TranslatedListRenderer extends DefaultListCellRenderer
{
   TranslatedListRenderer(ItemDetailPanel itemDetailPanel)
   {
      this.owner = itemDetailPanel;
   }

   public Component getListCellRendererComponent(JList jList, Object obj, int i, boolean isSelected, boolean cellHasFocus)
   {
      // Items must not be null, since toString is called on each one.
      return super.getListCellRendererComponent(jList, SnpResEditFrame.getString(
         obj.toString()), i, isSelected, cellHasFocus);
   }

   final ItemDetailPanel owner;
}
