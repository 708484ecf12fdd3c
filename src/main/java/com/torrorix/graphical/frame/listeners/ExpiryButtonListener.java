/*
 * Lets the user pick a date and time in a modal dialog owned by the UserEditFrame's split frame.
 * The result is written into the frame's time and date fields.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.graphical.tools.dialog.DateTimeDialog;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

/**
 * Opens a date/time dialog and copies the chosen date into the owner's fields.
 */
final class ExpiryButtonListener implements ActionListener
{
  final UserEditFrame owner;

  ExpiryButtonListener(UserEditFrame panel)
  {
    owner = panel;
  }

  public void actionPerformed(ActionEvent actionevent)
  {
    DateTimeDialog datetimedialog = new DateTimeDialog(owner.getSplitFrame(), SnpResEditFrame.getString(decode("")), true);
    // The fields change only when showModal returns 0; any other result leaves them untouched.
    if(datetimedialog.showModal() == 0)
    {
      // A single Date built from the dialog's milliseconds goes into both fields, so they show the
      // same instant.
      Date date = new Date(datetimedialog.getTimeMillis());
      owner.getTimeField().setValue(date);
      owner.getDateField().setDate(date);
    }
  }

  /**
   * XORs each char by index mod 5; for example, indexes 3 and 8 both use 7.
   */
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
        c ^= 0x7f;
        break;

      case 1: // '\001'
        c ^= 0x75;
        break;

      case 2: // '\002'
        c ^= 0x29;
        break;

      case 3: // '\003'
        c ^= 7;
        break;

      default:
        c ^= 0x52;
        break;
      }
      ac[j] = c;
    }

    return new String(ac);
  }
}
