/*
 * Cuts the current selection of the owning TextPopupMenu's text component; the component is read
 * from the menu at each click, not stored here.
 */
package com.torrorix.graphical.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cuts the selected text of the menu's text component.
 */
final class CutActionListener implements ActionListener
{
  final TextPopupMenu owner;

  CutActionListener(TextPopupMenu owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    this.owner.textComponent.cut();
  }
}
