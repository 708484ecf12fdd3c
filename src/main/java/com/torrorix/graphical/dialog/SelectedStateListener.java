/*
 * When the ConnectDialog's third radio is selected, switches its display mode to 0 and reloads its
 * trees. The mode check makes the reload run once per switch, since button change events also fire
 * on press and rollover.
 */
package com.torrorix.graphical.dialog;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SelectedStateListener implements ChangeListener {
   final ConnectDialog owner;

   SelectedStateListener(ConnectDialog owner) {
      this.owner = owner;
   }

   public void stateChanged(ChangeEvent e) {
      if (owner.getThirdRadio().isSelected() && owner.displayMode != 0) {
         owner.displayMode = 0;

         owner.reloadTrees();
      }
   }
}
