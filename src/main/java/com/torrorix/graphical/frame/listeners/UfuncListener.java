/*
 * Routes events from a UfuncEditFrame's item list, group combo and add, edit and remove buttons to
 * the frame's static access helpers. Button clicks go to the add, edit and remove handlers. Item
 * and key events on the group combo lead to item handling or a refresh. Clicks and selection
 * changes on the item list lead to mouse handling or a refresh request, and property changes fired
 * by the frame initialize its history or detail area.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class UfuncListener
  implements ActionListener, ItemListener, KeyListener, MouseListener, PropertyChangeListener, ListSelectionListener
{
  final UfuncEditFrame owner;

  UfuncListener(UfuncEditFrame listpanel)
  {
    owner = listpanel;
  }

  /**
   * Each button is compared by identity with the component the owner exposes, and there is no
   * return after a match.
   */
  public void actionPerformed(ActionEvent actionevent)
  {
    if(actionevent.getSource() == UfuncEditFrame.accessAddButton(owner))
      UfuncEditFrame.accessHandleAdd(owner, actionevent);
    if(actionevent.getSource() == UfuncEditFrame.accessEditButton(owner))
      UfuncEditFrame.accessHandleEdit(owner, actionevent);
    if(actionevent.getSource() == UfuncEditFrame.accessRemoveButton(owner))
      UfuncEditFrame.accessHandleRemove(owner, actionevent);
  }

  public void itemStateChanged(ItemEvent itemevent)
  {
    if(itemevent.getSource() == UfuncEditFrame.accessGroupCombo(owner))
      UfuncEditFrame.accessHandleItem(owner, itemevent);
  }

  /**
   * Pressed, released and typed events on the combo all make the same call, so one character
   * keystroke leads to up to three calls of accessRefreshIfReady.
   */
  public void keyPressed(KeyEvent keyevent)
  {
    if(keyevent.getSource() == UfuncEditFrame.accessGroupCombo(owner))
      UfuncEditFrame.accessRefreshIfReady(owner);
  }

  public void keyReleased(KeyEvent keyevent)
  {
    if(keyevent.getSource() == UfuncEditFrame.accessGroupCombo(owner))
      UfuncEditFrame.accessRefreshIfReady(owner);
  }

  public void keyTyped(KeyEvent keyevent)
  {
    if(keyevent.getSource() == UfuncEditFrame.accessGroupCombo(owner))
      UfuncEditFrame.accessRefreshIfReady(owner);
  }

  /**
   * Only completed clicks on the item list are handled; press, release, enter and exit are
   * ignored. accessHandleMouse receives the event, so it can read details such as the click count.
   */
  public void mouseClicked(MouseEvent mouseevent)
  {
    if(mouseevent.getSource() == UfuncEditFrame.accessItemList(owner))
      UfuncEditFrame.accessHandleMouse(owner, mouseevent);
  }

  public void mouseEntered(MouseEvent mouseevent)
  {
  }

  public void mouseExited(MouseEvent mouseevent)
  {
  }

  public void mousePressed(MouseEvent mouseevent)
  {
  }

  public void mouseReleased(MouseEvent mouseevent)
  {
  }

  /**
   * Only changes fired by the frame itself count, and the property name selects the history or the
   * detail initialization.
   */
  public void propertyChange(PropertyChangeEvent propertychangeevent)
  {
    if(propertychangeevent.getSource() == owner && propertychangeevent.getPropertyName().equals(decode("")))
      UfuncEditFrame.accessInitHistory(owner);
    if(propertychangeevent.getSource() == owner && propertychangeevent.getPropertyName().equals(decode("")))
      UfuncEditFrame.accessInitDetail(owner);
  }

  /**
   * List selection events also fire while the selection is still adjusting. Since
   * getValueIsAdjusting is not read here, one drag can call accessRequestRefresh several times.
   */
  public void valueChanged(ListSelectionEvent listselectionevent)
  {
    if(listselectionevent.getSource() == UfuncEditFrame.accessItemList(owner))
      UfuncEditFrame.accessRequestRefresh(owner);
  }

  /**
   * XORs each char by index mod 5; for example, index 0 uses 0x68, and indexes 4 and 9 use 0x18.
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
        c ^= 0x68;
        break;

      case 1: // '\001'
        c ^= 0x23;
        break;

      case 2: // '\002'
        c ^= 0x7a;
        break;

      case 3: // '\003'
        c ^= 0x5f;
        break;

      default:
        c ^= 0x18;
        break;
      }
      ac[j] = c;
    }

    return new String(ac);
  }
}
