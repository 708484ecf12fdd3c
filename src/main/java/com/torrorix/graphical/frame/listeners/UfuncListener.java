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
  final ListPanel owner;

  UfuncListener(ListPanel listpanel)
  {
    owner = listpanel;
  }

  public void actionPerformed(ActionEvent actionevent)
  {
    if(actionevent.getSource() == ListPanel.accessAddButton(owner))
      ListPanel.accessHandleAdd(owner, actionevent);
    if(actionevent.getSource() == ListPanel.accessEditButton(owner))
      ListPanel.accessHandleEdit(owner, actionevent);
    if(actionevent.getSource() == ListPanel.accessRemoveButton(owner))
      ListPanel.accessHandleRemove(owner, actionevent);
  }

  public void itemStateChanged(ItemEvent itemevent)
  {
    if(itemevent.getSource() == ListPanel.accessGroupCombo(owner))
      ListPanel.accessHandleItem(owner, itemevent);
  }

  public void keyPressed(KeyEvent keyevent)
  {
    if(keyevent.getSource() == ListPanel.accessGroupCombo(owner))
      ListPanel.accessRefreshIfReady(owner);
  }

  public void keyReleased(KeyEvent keyevent)
  {
    if(keyevent.getSource() == ListPanel.accessGroupCombo(owner))
      ListPanel.accessRefreshIfReady(owner);
  }

  public void keyTyped(KeyEvent keyevent)
  {
    if(keyevent.getSource() == ListPanel.accessGroupCombo(owner))
      ListPanel.accessRefreshIfReady(owner);
  }

  public void mouseClicked(MouseEvent mouseevent)
  {
    if(mouseevent.getSource() == ListPanel.accessItemList(owner))
      ListPanel.accessHandleMouse(owner, mouseevent);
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

  public void propertyChange(PropertyChangeEvent propertychangeevent)
  {
    if(propertychangeevent.getSource() == owner && propertychangeevent.getPropertyName().equals(decode("")))
      ListPanel.accessInitHistory(owner);
    if(propertychangeevent.getSource() == owner && propertychangeevent.getPropertyName().equals(decode("")))
      ListPanel.accessInitDetail(owner);
  }

  public void valueChanged(ListSelectionEvent listselectionevent)
  {
    if(listselectionevent.getSource() == ListPanel.accessItemList(owner))
      ListPanel.accessRequestRefresh(owner);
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
