/*
 * Selects all the text of the owning TextPopupMenu's text component, which is read from the menu
 * at each click, not stored here.
 */
package com.torrorix.graphical.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Selects all the text of the menu's text component.
 */
final class SelectAllActionListener implements ActionListener
{
  final TextPopupMenu owner;

  SelectAllActionListener(TextPopupMenu owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    this.owner.textComponent.selectAll();
  }
}
