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

class TechnoEditListener
  implements ActionListener, FocusListener, ItemListener, KeyListener, PropertyChangeListener
{
  final TechnoEditFrame2 owner;
  TechnoEditListener(TechnoEditFrame2 formpanel)
  {
    owner = formpanel;
  }

  public void actionPerformed(ActionEvent actionevent)
  {
    if(actionevent.getSource() == owner.getCatalogCheckPanel())
      owner.handleCatalogAction(actionevent);
    if(actionevent.getSource() == owner.getPrefixScrollPane())
      owner.handlePrefixAction(actionevent);
    if(actionevent.getSource() == owner.createFieldB())
      owner.handleFieldBAction(actionevent);
    if(actionevent.getSource() == owner.createRadioD())
      owner.onRadioDAction();
    if(actionevent.getSource() == owner.createRadioB())
      owner.onRadioBAction();
    if(actionevent.getSource() == owner.createRadioC())
      owner.onRadioCAction();
    if(actionevent.getSource() == owner.getPrefixPanel())
      owner.onPrefixPanelAction();
    if(actionevent.getSource() == owner.createJoinTextField())
      owner.onJoinAction();
    if(actionevent.getSource() == owner.createInnerCheck())
      owner.onInnerCheckAction();
    if(actionevent.getSource() == owner.createLeftOuterCheck())
      owner.onLeftOuterAction();
    if(actionevent.getSource() == owner.createFullCheck())
      owner.onFullAction();
    if(actionevent.getSource() == owner.createCrossCheck())
      owner.onCrossAction();
    if(actionevent.getSource() == owner.createRightOuterCheck())
      owner.onRightOuterAction();
    if(actionevent.getSource() == owner.createUpButton())
      owner.handleUpAction(actionevent);
    if(actionevent.getSource() == owner.createDownButton())
      owner.handleDownAction(actionevent);
  }

  public void focusGained(FocusEvent focusevent)
  {
  }

  public void focusLost(FocusEvent focusevent)
  {
    if(focusevent.getSource() == owner.createTechIntNameField())
      owner.onFocusLost(focusevent);
  }

  public void itemStateChanged(ItemEvent itemevent)
  {
    if(itemevent.getSource() == owner.getSelectField())
      owner.onSelectChanged(itemevent);
  }

  public void keyPressed(KeyEvent keyevent)
  {
    if(keyevent.getSource() == owner.createTechIntNameField())
      owner.handleTechIntKey(keyevent);
  }

  public void keyReleased(KeyEvent keyevent)
  {
    if(keyevent.getSource() == owner.createInnerJoinField())
      owner.onInnerJoinKey(keyevent);
    if(keyevent.getSource() == owner.createCrossJoinField())
      owner.onCrossJoinKey(keyevent);
    if(keyevent.getSource() == owner.createLeftOuterJoinField())
      owner.onLeftOuterJoinKey(keyevent);
    if(keyevent.getSource() == owner.createRightOuterJoinField())
      owner.onRightOuterJoinKey(keyevent);
    if(keyevent.getSource() == owner.createFullJoinField())
      owner.onFullJoinKey(keyevent);
    if(keyevent.getSource() == owner.createTechNameField())
      owner.onTechNameTyped(keyevent);
  }

  public void keyTyped(KeyEvent keyevent)
  {
  }

  public void propertyChange(PropertyChangeEvent propertychangeevent)
  {
    if(propertychangeevent.getSource() == owner && propertychangeevent.getPropertyName().equals(decode("")))
      owner.updateCrossState();
    if(propertychangeevent.getSource() == owner && propertychangeevent.getPropertyName().equals(decode("")))
      owner.updateCapState2();
    if(propertychangeevent.getSource() == owner && propertychangeevent.getPropertyName().equals(decode("")))
      owner.updateCapState();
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
        c ^= 0x45;
        break;

      case 1: // '\001'
        c ^= 0x2f;
        break;

      case 2: // '\002'
        c ^= 6;
        break;

      case 3: // '\003'
        c ^= 0x69;
        break;

      default:
        c ^= 0x29;
        break;
      }
      ac[j] = c;
    }

    return new String(ac);
  }
}
