/*
 * Keeps two radio buttons of a GrpStateFrame consistent. On any item change, the disabled radio is
 * greyed out and cleared while the enabled radio is selected, so both cannot stay selected.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemEnableToggleListener implements ItemListener {
   final GrpStateFrame owner;

   ItemEnableToggleListener(GrpStateFrame owner) {
      this.owner = owner;
   }

   public void itemStateChanged(ItemEvent event) {
      GrpStateFrame.disabledRadioOf(this.owner).setEnabled(!GrpStateFrame.enabledRadioOf(this.owner).isSelected());
      if (GrpStateFrame.enabledRadioOf(this.owner).isSelected()) {
         GrpStateFrame.disabledRadioOf(this.owner).setSelected(false);
      }

   }
}
