/*
 * Dispatches events from a SubModelFrame's components to its static helper methods. Each source is
 * identified through static accessors such as actionButtonOf and codeInputOf. Actions, lost focus
 * on the code input, item changes on three radios, key presses on the code input and key releases
 * on the gauge bar each reach a matching handler. Property changes fired by the frame itself
 * initialize either the secondary content or the tab footer.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class SubModelEventHandler implements ActionListener, FocusListener, ItemListener, KeyListener, PropertyChangeListener
{
  final SubModelFrame owner;

  SubModelEventHandler(SubModelFrame actionpanel2)
  {
    owner = actionpanel2;
    
  }

  /**
   * reverseFromMenuOf takes no event, while onReverseButtonOf receives it.
   */
  public void actionPerformed(ActionEvent actionevent)
  {
    if(actionevent.getSource() == SubModelFrame.actionButtonOf(owner))
      SubModelFrame.reverseFromMenuOf(owner);
    if(actionevent.getSource() == SubModelFrame.browseButtonOf(owner))
      SubModelFrame.onReverseButtonOf(owner, actionevent);
  }

  public void focusGained(FocusEvent focusevent)
  {
  }

  /**
   * focusGained is empty, so the code input is handled only when focus leaves it, not when it
   * arrives.
   */
  public void focusLost(FocusEvent focusevent)
  {
    if(focusevent.getSource() == SubModelFrame.codeInputOf(owner)) {
      SubModelFrame.onCodeFocusOf(owner, focusevent);
    }
  }

  /**
   * Radio item events fire for both the deselected and the newly selected button, so one switch
   * can call two of these handlers. Each handler receives the event to tell which state applies.
   */
  public void itemStateChanged(ItemEvent itemevent)
  {
    if(itemevent.getSource() == SubModelFrame.firstRadioOf(owner))
      SubModelFrame.onFirstRadioChangeOf(owner, itemevent);
    if(itemevent.getSource() == SubModelFrame.secondRadioOf(owner))
      SubModelFrame.onSecondRadioChangeOf(owner, itemevent);
    if(itemevent.getSource() == SubModelFrame.thirdRadioOf(owner))
      SubModelFrame.onThirdRadioChangeOf(owner, itemevent);
  }

  /**
   * A key press arrives before the text field applies the key, so handleCodeChangeOf sees the text
   * as it was.
   */
  public void keyPressed(KeyEvent keyevent)
  {
    if(keyevent.getSource() == SubModelFrame.codeInputOf(owner))
      SubModelFrame.handleCodeChangeOf(owner, keyevent);
  }

  /**
   * Key releases are checked against the gauge bar, not against the code input.
   */
  public void keyReleased(KeyEvent keyevent)
  {
    if(keyevent.getSource() == SubModelFrame.gaugeBarOf(owner))
      SubModelFrame.handleCodeKeyOf(owner, keyevent);
  }

  public void keyTyped(KeyEvent keyevent)
  {
  }

  public void propertyChange(PropertyChangeEvent propertychangeevent)
  {
    if(propertychangeevent.getSource() == owner && propertychangeevent.getPropertyName().equals(decode("")))
      SubModelFrame.initSecondaryContentOf(owner);
    if(propertychangeevent.getSource() == owner && propertychangeevent.getPropertyName().equals(decode("")))
      SubModelFrame.initTabFooterOf(owner);
  }

  /**
   * XORs each char by index mod 5; for example, indexes 2 and 7 both use 0x15.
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
        c ^= 0x1c;
        break;

      case 1: // '\001'
        c ^= 0x24;
        break;

      case 2: // '\002'
        c ^= 0x15;
        break;

      case 3: // '\003'
        c ^= 0x2d;
        break;

      default:
        c ^= 0x47;
        break;
      }
      ac[j] = c;
    }

    return new String(ac);
  }
}
