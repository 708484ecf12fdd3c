/*
 * Forwards key-release events from the owning ProjectSetupFrame's code field back into that frame;
 * key presses and typed keys are ignored.
 */
package com.torrorix.graphical.fileimport;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class CodeFieldKeyListener
  implements KeyListener
{
  final ProjectSetupFrame owner;

  CodeFieldKeyListener(ProjectSetupFrame owner)
  {
    this.owner = owner;
  }

  public void keyPressed(KeyEvent e) {}

  public void keyReleased(KeyEvent e)
  {
    // The identity check makes the listener do nothing for any other component it is attached to.
    if (e.getSource() == ProjectSetupFrame.codeFieldOf(this.owner)) {
      ProjectSetupFrame.dispatchKey(this.owner, e);
    }
  }

  public void keyTyped(KeyEvent e) {}
}
