/*
 * Forwards EncryptionKeyDialog2 events: cancel, OK and browse clicks go to the matching dispatch
 * methods, and key releases in the key field go to dispatchKey.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class KeyAndActionDispatchListener implements ActionListener, KeyListener
{
  final EncryptionKeyDialog2 dialog;
  
  KeyAndActionDispatchListener(EncryptionKeyDialog2 owner)
  {
    dialog = owner;
  }

  /**
   * Each button is matched by reference, and events from other sources are ignored.
   */
  public void actionPerformed(ActionEvent event)
  {
    if(event.getSource() == EncryptionKeyDialog2.peekCancelButton(dialog))
      EncryptionKeyDialog2.dispatchCancel(dialog, event);
    if(event.getSource() == EncryptionKeyDialog2.peekOkButton(dialog))
      EncryptionKeyDialog2.dispatchOk(dialog, event);
    if(event.getSource() == EncryptionKeyDialog2.peekBrowseButton(dialog))
      EncryptionKeyDialog2.dispatchBrowse(dialog, event);
  }

  public void keyPressed(KeyEvent event)
  {
  }

  /**
   * The release event is used rather than the press, so by the time the dialog handles it, the
   * field's text already includes the edit made by the key.
   */
  public void keyReleased(KeyEvent event)
  {
    if(event.getSource() == EncryptionKeyDialog2.peekKeyField(dialog))
      EncryptionKeyDialog2.dispatchKey(dialog, event);
  }

  public void keyTyped(KeyEvent event)
  {
  }
}
