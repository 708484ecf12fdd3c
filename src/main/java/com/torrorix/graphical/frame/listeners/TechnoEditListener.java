/*
 * Connects the components of a TechnoEditFrame2 to its handler methods. Each event method compares
 * the source with the component returned by one of the owner's create... getters, then calls the
 * matching handler. Actions cover check boxes, radios and two buttons, while focus loss and key
 * presses target the internal name field. Key releases target the join fields and the name field,
 * and property changes fired by the frame itself update three states by name.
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

class TechnoEditListener
  implements ActionListener, FocusListener, ItemListener, KeyListener, PropertyChangeListener
{
  final TechnoEditFrame2 owner;
  TechnoEditListener(TechnoEditFrame2 formpanel)
  {
    owner = formpanel;
  }

  /**
   * Each getter is called on every event and compared by identity. It must therefore return the
   * same instance this listener was added to, or no handler runs.
   */
  public void actionPerformed(ActionEvent actionevent)
  {
    if(actionevent.getSource() == owner.createCatalogCheck())
      owner.onCatalogChangedSafe(actionevent);
    if(actionevent.getSource() == owner.createCheckC())
      owner.onFullChangedSafe(actionevent);
    if(actionevent.getSource() == owner.createFieldB())
      owner.onSelectChangedSafe(actionevent);
    // The three radio handlers and the seven check-box handlers that follow take no event
    // argument.
    if(actionevent.getSource() == owner.createRadioD())
      owner.showSqlPanelSafe();
    if(actionevent.getSource() == owner.createRadioB())
      owner.showNoSqlPanelSafe();
    if(actionevent.getSource() == owner.createRadioC())
      owner.hideSqlPanelsSafe();
    if(actionevent.getSource() == owner.createCheckB())
      owner.onCrossChangedSafe();
    if(actionevent.getSource() == owner.createCheckD())
      owner.onInnerChangedSafe();
    if(actionevent.getSource() == owner.createInnerCheck())
      owner.onInnerUncheckedSafe();
    if(actionevent.getSource() == owner.createLeftOuterCheck())
      owner.onLeftOuterUncheckedSafe();
    if(actionevent.getSource() == owner.createFullCheck())
      owner.onFullUncheckedSafe();
    if(actionevent.getSource() == owner.createCrossCheck())
      owner.onCrossUncheckedSafe();
    if(actionevent.getSource() == owner.createRightOuterCheck())
      owner.onRightOuterUncheckedSafe();
    // The two button handlers receive the event.
    if(actionevent.getSource() == owner.createUpButton())
      owner.addLangRowSafe(actionevent);
    if(actionevent.getSource() == owner.createDownButton())
      owner.removeLangRowSafe(actionevent);
  }

  public void focusGained(FocusEvent focusevent)
  {
  }

  /**
   * Only focus loss on the internal name field triggers onFocusLost; focusGained is empty.
   */
  public void focusLost(FocusEvent focusevent)
  {
    if(focusevent.getSource() == owner.createTechIntNameField())
      owner.onFocusLost(focusevent);
  }

  /**
   * A combo selection change fires a DESELECTED and a SELECTED item event, so
   * onExecutionChangedSafe can run twice per change.
   */
  public void itemStateChanged(ItemEvent itemevent)
  {
    if(itemevent.getSource() == owner.createExecutionCombo())
      owner.onExecutionChangedSafe(itemevent);
  }

  /**
   * keyPressed runs before the field applies the key, so sanitizeTechNameSafe gets the event
   * before the text changes.
   */
  public void keyPressed(KeyEvent keyevent)
  {
    if(keyevent.getSource() == owner.createTechIntNameField())
      owner.sanitizeTechNameSafe(keyevent);
  }

  /**
   * Releases in the five join fields and the name field each go to their own handler. By then the
   * field text already includes the key.
   */
  public void keyReleased(KeyEvent keyevent)
  {
    if(keyevent.getSource() == owner.createInnerJoinField())
      owner.onInnerKeySafe(keyevent);
    if(keyevent.getSource() == owner.createCrossJoinField())
      owner.onCrossKeySafe(keyevent);
    if(keyevent.getSource() == owner.createLeftOuterJoinField())
      owner.onLeftOuterKeySafe(keyevent);
    if(keyevent.getSource() == owner.createRightOuterJoinField())
      owner.onRightOuterKeySafe(keyevent);
    if(keyevent.getSource() == owner.createFullJoinField())
      owner.onFullKeySafe(keyevent);
    if(keyevent.getSource() == owner.createTechNameField())
      owner.onTechNameKeySafe(keyevent);
  }

  public void keyTyped(KeyEvent keyevent)
  {
  }

  /**
   * Only the frame's own property changes count, and each name check is independent.
   */
  public void propertyChange(PropertyChangeEvent propertychangeevent)
  {
    if(propertychangeevent.getSource() == owner && propertychangeevent.getPropertyName().equals(decode("")))
      owner.updateCrossState();
    if(propertychangeevent.getSource() == owner && propertychangeevent.getPropertyName().equals(decode("")))
      owner.updateCapState2();
    if(propertychangeevent.getSource() == owner && propertychangeevent.getPropertyName().equals(decode("")))
      owner.updateCapState();
  }

  /**
   * XORs each char by index mod 5; for example, index 2 uses 6 and index 4 uses 0x29.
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
