/*
 * On every key release, the listener selects the sixth radio button of the owner
 * EnvironmentExportDialog. It sets the third text field to SnpsStringTools.hexStrToStr of the
 * fourth field's text, and detaches one copy of secondListener from that radio.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.tools.core.SnpsStringTools;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class HexKeyReleaseListener extends KeyAdapter
{
  final EnvironmentExportDialog owner;

  HexKeyReleaseListener(EnvironmentExportDialog environmentExportDialog)
  {
    this.owner = environmentExportDialog;
  }

  public void keyReleased(KeyEvent keyEvent)
  {
    this.owner.getSixthRadio().setSelected(true);
    // The conversion reruns on each keystroke, so the third field tracks the fourth field as it is
    // typed.
    this.owner.getThirdTextField().setText(SnpsStringTools.hexStrToStr(this.owner.getFourthTextField().getText()));
    this.owner.getSixthRadio()
      .removeActionListener(this.owner.secondListener);
  }
}
