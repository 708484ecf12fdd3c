/*
 * Opens a SetVersionDialog for the owner's current object when the action fires, parented to the
 * owner's split frame and given a label from the edit-frame resource text. The owner's object is
 * cast to DwgObject; a failing cast or any error while constructing the dialog is swallowed, so no
 * dialog opens and nothing is reported.
 */
package com.torrorix.graphical.frame;

import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.dialog.SetVersionDialog;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenDialogActionListener implements ActionListener {
  final ObjectVersionEditFrame owner;

  OpenDialogActionListener(ObjectVersionEditFrame owner)
  {
	super();
    this.owner  = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    try{
		new SetVersionDialog(owner.getSplitFrame()
									,owner
									,(DwgObject)owner.getObject()
									,SnpResEditFrame.getText(decode(""))
									);
	} catch(Exception ex){}
  }

  // Decodes an encoded string literal with a rotating five-value XOR key.
  private static String decode(String s)
  {
    char[] cs = s.toCharArray();
    int length = cs.length;
    for (int i = 0; i < length; i++)
    {
      int key;
      // Key choice cycles on index modulo five, so a string longer than five characters reuses the
      // keys in the same order.
      switch (i % 5)
      {
        case 0:
          key = 111;
          break;
        case 1:
          key = 35;
          break;
        case 2:
          key = 52;
          break;
        case 3:
          key = 3;
          break;
        default:
          key = 98;
          break;
      }
      cs[i] = (char) (cs[i] ^ key);
    }
    return new String(cs);
  }
}
