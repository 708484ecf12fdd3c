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
    this.owner.getHexCheckBox().setSelected(true);
    this.owner.getValueField().setText(SnpsStringTools.hexStrToStr(this.owner.getHexField().getText()));
    this.owner.getHexCheckBox()
      .removeActionListener(this.owner.hexCheckBoxListener);
  }
}
