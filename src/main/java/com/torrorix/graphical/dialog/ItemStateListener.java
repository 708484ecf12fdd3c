/*
 * Passes item changes from the owning SplitLevelDialog's level combo to that dialog's item
 * handler; events from other sources are ignored.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemStateListener implements ItemListener {
   final SplitLevelDialog owner;

   ItemStateListener(SplitLevelDialog owner) {
      this.owner = owner;
   }

   public void itemStateChanged(ItemEvent e) {
      if (e.getSource() == SplitLevelDialog.getLevelCombo(owner)) {
         SplitLevelDialog.handleItemEvent(owner, e);
      }
   }
}
