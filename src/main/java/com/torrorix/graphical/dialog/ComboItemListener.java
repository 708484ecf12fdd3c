/*
 * Passes item-state changes to the owning ContextSelectDialog's item dispatcher, but only when
 * they come from that dialog's context list; other sources are ignored.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ComboItemListener implements ItemListener {
   final ContextSelectDialog owner;

   ComboItemListener(ContextSelectDialog owner) {
      this.owner = owner;
   }

   public void itemStateChanged(ItemEvent e) {
      if (e.getSource() == ContextSelectDialog.accessContextList(owner)) {
         ContextSelectDialog.dispatchItemEvent(owner, e);
      }
   }
}
