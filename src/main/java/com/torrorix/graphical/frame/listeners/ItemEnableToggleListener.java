package com.torrorix.graphical.frame.listeners;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemEnableToggleListener implements ItemListener {
   final GrpStateFrame owner;

   ItemEnableToggleListener(GrpStateFrame owner) {
      this.owner = owner;
   }

   public void itemStateChanged(ItemEvent event) {
      GrpStateFrame.getDisabledRadioOf(this.owner).setEnabled(!GrpStateFrame.getEnabledRadioOf(this.owner).isSelected());
      if (GrpStateFrame.getEnabledRadioOf(this.owner).isSelected()) {
         GrpStateFrame.getDisabledRadioOf(this.owner).setSelected(false);
      }

   }
}
