/*
 * Lets the Delete key on a table node run a DeleteRowsAction for that node. It acts only on key
 * release and ignores press and typed events.
 */
package com.torrorix.graphical.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class DeleteKeyListener implements KeyListener {

  final TableNode owner;

  
  // Constructors
  public DeleteKeyListener(TableNode owner) {
    super();
    this.owner = owner;
  }

  
  public void keyPressed(KeyEvent keyEvent) {
  }

  public void keyReleased(KeyEvent keyEvent) {
    // 127 is the value of KeyEvent.VK_DELETE. A new action is created for each release and
    // receives a new ActionEvent whose source is the node and whose command string is empty.
    if (keyEvent.getKeyCode() == /*DELKEY=*/127)
      new DeleteRowsAction(this.owner).actionPerformed(new ActionEvent(this.owner, /*ActionEvent.ACTION_FIRST=*/1001, ""));
  }

  public void keyTyped(KeyEvent keyEvent) {
  }

  
}
