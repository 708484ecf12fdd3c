/*
 * Listens on a TrtEditFrame. Action events from its combos and buttons are sent to owner methods
 * by source identity, and key events are accepted but ignored. Property changes fired by the frame
 * itself call one of three panel refresh methods by name. Each check is an independent if, so a
 * source matching several getters runs every matching handler in the order written.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class EventRouter implements ActionListener, KeyListener, PropertyChangeListener
{
  final TrtEditFrame owner;

  EventRouter(TrtEditFrame objectframe)
  {
    owner = objectframe;
  }

  /**
   * The getters are called anew on every event, so each comparison uses whatever component the
   * owner returns at that moment. There is no return after a match.
   */
  public void actionPerformed(ActionEvent actionevent)
  {
    if(actionevent.getSource() == owner.getTrtTypeCombo())
      owner.typeSelectionChanged();
    if(actionevent.getSource() == owner.getSourceTechnoCombo())
      owner.newLineAction(actionevent);
    if(actionevent.getSource() == owner.getTargetTechnoCombo())
      owner.removeRowAction(actionevent);
    if(actionevent.getSource() == owner.getRemoveButton())
      owner.moveUpAction();
    if(actionevent.getSource() == owner.getNewButton2())
      owner.moveDownAction();
  }

  /**
   * The three key callbacks are empty; they exist only because KeyListener declares them.
   */
  public void keyPressed(KeyEvent keyevent)
  {
  }

  public void keyReleased(KeyEvent keyevent)
  {
  }

  public void keyTyped(KeyEvent keyevent)
  {
  }

  /**
   * The owner check stops changes from other beans that share this listener from triggering
   * refreshes.
   */
  public void propertyChange(PropertyChangeEvent propertychangeevent)
  {
    if(propertychangeevent.getSource() == owner && propertychangeevent.getPropertyName().equals(decode("")))
      owner.refreshRightPanel();
    if(propertychangeevent.getSource() == owner && propertychangeevent.getPropertyName().equals(decode("")))
      owner.refreshTopLeftPanel();
    if(propertychangeevent.getSource() == owner && propertychangeevent.getPropertyName().equals(decode("")))
      owner.refreshGeneralPanel();
  }

  /**
   * Uses the same per-char XOR by index mod 5 as the other listeners, with its own keys. Index 0
   * and the default case both use 0x2a, so indexes 0, 4, 5 and 9 share one key.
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
        c ^= 0x2a;
        break;

      case 1: // '\001'
        c ^= 0x7a;
        break;

      case 2: // '\002'
        c ^= 0x63;
        break;

      case 3: // '\003'
        c ^= 0x25;
        break;

      default:
        c ^= 0x2a;
        break;
      }
      ac[j] = c;
    }

    return new String(ac);
  }
}
