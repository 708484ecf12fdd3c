/*
 * Runs the TrtEditFrame's procedure through an ExecuteDialog. When the frame has pending changes,
 * the user must first confirm them and the editors are committed. A failed commit shows an error
 * dialog and stops the action.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.graphical.dialog.ExecuteDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class OpenDialogAction implements ActionListener
{
  final TrtEditFrame owner;

  OpenDialogAction(TrtEditFrame objectframe)
  {
    owner = objectframe;
  }

  public void actionPerformed(ActionEvent actionevent)
  {
    if(owner.isApplyEnabled())
    {
      // Option type 0 is YES_NO_OPTION and message type 3 is QUESTION_MESSAGE. Any answer other
      // than YES (0) cancels, including closing the dialog (-1).
      if(JOptionPane.showConfirmDialog(owner, TrtEditFrame.confirmMessage, SnpResEditFrame.getString(decode("")), 0, 3) != 0) {
        return;
      }
      try
      {
        owner.commitEditors();
      }
      catch(Exception exception)
      {
        ErrorDialogs.showError(exception, owner, "");
        return;
      }
      // When AppConfig.verbose is set, the action ends right after the commit and no execute
      // dialog opens.
      if(AppConfig.verbose) {
        return;
      }
    }
    SnpTrt snptrt = (SnpTrt)owner.getTrt();
    ExecuteDialog executedialog = null;
    try
    {
      // If construction throws, the error is shown and executedialog stays null, so the check
      // below skips execution.
      executedialog = new ExecuteDialog(owner, snptrt, SnpResEditFrame.getString(decode("")));
    }
    catch(Exception exception)
    {
      ErrorDialogs.showError(exception, owner, "");
    }
    // executeTrt runs only when showDialog returns 0.
    if(executedialog != null && executedialog.showDialog() == 0)
      executedialog.executeTrt();
  }

  private static String decode(String s)
  {
    char ac[] = s.toCharArray();
    int i = ac.length;
    for(int j = 0; j < i; j++)
    {
      char c = ac[j];
      switch(j % 5)
      {
      case 0: // '\0'
        c ^= 0x27;
        break;

      case 1: // '\001'
        c ^= 0x1f;
        break;

      case 2: // '\002'
        c ^= 0x10;
        break;

      case 3: // '\003'
        c ^= 0x5e;
        break;

      default:
        c ^= 0x44;
        break;
      }
      ac[j] = c;
    }

    return new String(ac);
  }
}
