/*
 * Removes the selection of the owning TextPopupMenu's text component by replacing it with an empty
 * string, so unlike cut it leaves the clipboard unchanged.
 */
package com.torrorix.graphical.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Deletes the selected text of the menu's text component.
 */
final class DeleteActionListener implements ActionListener
{
  final TextPopupMenu owner;

  DeleteActionListener(TextPopupMenu owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    this.owner.textComponent.replaceSelection("");
  }
}
