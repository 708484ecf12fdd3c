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
  final ActionPanel2 owner;

  SubModelEventHandler(ActionPanel2 actionpanel2)
  {
    owner = actionpanel2;
    
  }

  public void actionPerformed(ActionEvent actionevent)
  {
    if(actionevent.getSource() == ActionPanel2.actionButtonOf(owner))
      ActionPanel2.reverseFromMenuOf(owner);
    if(actionevent.getSource() == ActionPanel2.browseButtonOf(owner))
      ActionPanel2.onReverseButtonOf(owner, actionevent);
  }

  public void focusGained(FocusEvent focusevent)
  {
  }

  public void focusLost(FocusEvent focusevent)
  {
    if(focusevent.getSource() == ActionPanel2.codeInputOf(owner)) {
      ActionPanel2.onCodeFocusOf(owner, focusevent);
    }
  }

  public void itemStateChanged(ItemEvent itemevent)
  {
    if(itemevent.getSource() == ActionPanel2.firstRadioOf(owner))
      ActionPanel2.onFirstRadioChangeOf(owner, itemevent);
    if(itemevent.getSource() == ActionPanel2.secondRadioOf(owner))
      ActionPanel2.onSecondRadioChangeOf(owner, itemevent);
    if(itemevent.getSource() == ActionPanel2.thirdRadioOf(owner))
      ActionPanel2.onThirdRadioChangeOf(owner, itemevent);
  }

  public void keyPressed(KeyEvent keyevent)
  {
    if(keyevent.getSource() == ActionPanel2.codeInputOf(owner))
      ActionPanel2.handleCodeChangeOf(owner, keyevent);
  }

  public void keyReleased(KeyEvent keyevent)
  {
    if(keyevent.getSource() == ActionPanel2.gaugeBarOf(owner))
      ActionPanel2.handleCodeKeyOf(owner, keyevent);
  }

  public void keyTyped(KeyEvent keyevent)
  {
  }

  public void propertyChange(PropertyChangeEvent propertychangeevent)
  {
    if(propertychangeevent.getSource() == owner && propertychangeevent.getPropertyName().equals(decode("")))
      ActionPanel2.initSecondaryContentOf(owner);
    if(propertychangeevent.getSource() == owner && propertychangeevent.getPropertyName().equals(decode("")))
      ActionPanel2.initTabFooterOf(owner);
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
