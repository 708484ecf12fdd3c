/*
 * After each key release in the EnvironmentExportDialog, selects the sixth radio, writes a
 * normalized copy of the third text field into the fourth, and unhooks secondListener from the
 * radio.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.tools.core.SnpsStringTools;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ThirdKeyListener extends KeyAdapter
{
  final EnvironmentExportDialog dialog;

  ThirdKeyListener(EnvironmentExportDialog owner)
  {
    dialog = owner;
  }

  /**
   * setSelected fires no action event, so secondListener is not called by this selection; on later
   * releases it is already removed, and removing an absent listener does nothing.
   */
  public void keyReleased(KeyEvent event)
  {
    dialog.getSixthRadio().setSelected(true);
    dialog.getFourthTextField().setText(SnpsStringTools.normalize(dialog.getThirdTextField().getText()));
    dialog.getSixthRadio().removeActionListener(dialog.secondListener);
  }
}
