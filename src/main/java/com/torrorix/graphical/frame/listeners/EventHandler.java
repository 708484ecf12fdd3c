/*
 * Routes Swing events from a TxtCrossRefFrame to that frame's static helper methods. A click on
 * the frame's action button opens an editor, and property changes fired by the frame itself
 * refresh two of its areas. Property names are matched against strings built by the private decode
 * method.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class EventHandler
  implements ActionListener, PropertyChangeListener
{
  final TxtCrossRefFrame owner;

  EventHandler(TxtCrossRefFrame context)
  {
    owner = context;
    
  }

  public void actionPerformed(ActionEvent e)
  {
    // The source is compared by identity with the button the owner returns, so events from any
    // other component are ignored.
    if(e.getSource() == TxtCrossRefFrame.accessActionButton(owner))
      TxtCrossRefFrame.dispatchOpenEditor(owner, e);
  }

  public void propertyChange(PropertyChangeEvent e)
  {
    // The two checks are independent ifs, so one event whose name matches both decoded strings
    // runs both refreshes in this order.
    if(e.getSource() == owner && e.getPropertyName().equals(decode("")))
      TxtCrossRefFrame.refreshSecondaryOf(owner);
    if(e.getSource() == owner && e.getPropertyName().equals(decode("")))
      TxtCrossRefFrame.refreshTertiaryOf(owner);
  }

  /**
   * XORs each char with a key chosen by its index mod 5. For example, index 7 uses 0x5d, and index
   * 5 wraps back to 0x49. Applying it twice restores the input.
   */
  private static String decode(String payload)
  {
    char[] chars = payload.toCharArray();
    int i = chars.length;
    int offset = 0;
    do
    {
      if(offset >= i)
        break;
      char c = chars[offset];
      switch(offset % 5)
      {
      case 0: // '\0'
        c ^= 0x49;
        break;

      case 1: // '\001'
        c ^= 0x2c;
        break;

      case 2: // '\002'
        c ^= 0x5d;
        break;

      case 3: // '\003'
        c ^= 0x63;
        break;

      default:
        c ^= 0x10;
        break;
      }
      chars[offset] = c;
      offset++;
    } while(true);
    return new String(chars);
  }
}
