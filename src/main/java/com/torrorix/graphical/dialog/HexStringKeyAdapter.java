/*
 * On each key release, selects the export dialog's third radio and removes firstListener from it.
 * It then fills the first text field with the second field's whole text converted by hexStrToStr.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.tools.core.SnpsStringTools;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class HexStringKeyAdapter extends KeyAdapter {
   final EnvironmentExportDialog owner;

   HexStringKeyAdapter(EnvironmentExportDialog owner) {
      this.owner = owner;
   }

   public void keyReleased(KeyEvent e) {
      owner.getThirdRadio().setSelected(true);

      owner.getThirdRadio().removeActionListener(owner.firstListener);

      owner.getFirstTextField().setText(SnpsStringTools.hexStrToStr(owner.getSecondTextField().getText()));
   }
}
