/*
 * Pastes into the owning TextPopupMenu's text component; the component is read from the menu at
 * each click, not stored here.
 */
package com.torrorix.graphical.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Pastes the clipboard into the menu's text component.
 */
final class PasteActionListener implements ActionListener
{
  final TextPopupMenu owner;

  PasteActionListener(TextPopupMenu owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    this.owner.textComponent.paste();
  }
}
