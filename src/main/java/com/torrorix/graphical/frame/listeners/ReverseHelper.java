package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ReverseHelper
  implements ActionListener, ComponentListener, KeyListener, PropertyChangeListener
{
  final ConnectionSettingsPanel owner;
  ReverseHelper(ConnectionSettingsPanel projectframe)
  {
    owner = projectframe;
  }

  public void actionPerformed(ActionEvent actionevent)
  {
    if(actionevent.getSource() == owner.getFixedWidthRadio())
      owner.validateSafely();
    if(actionevent.getSource() == owner.getForceRadio())
      owner.rebuildSafely();
    if(actionevent.getSource() == owner.getDelimitedRadio())
      owner.resetSafely();
    if(actionevent.getSource() == owner.getNetworkRadio())
      owner.loadSafely();
    if(actionevent.getSource() == owner.getManualPositionRadio())
      owner.updateSafely();
    if(actionevent.getSource() == owner.getAutoPositionRadio())
      owner.refreshSafely();
    if(actionevent.getSource() == owner.getCheckButton())
      owner.applyChangesSafely();
    if(actionevent.getSource() == owner.getApplyButton2())
      owner.handleSaveAction(actionevent);
    if(actionevent.getSource() == owner.getEditButton())
      owner.handleEditAction(actionevent);
    if(actionevent.getSource() == owner.getUpButton())
      owner.safeMoveRowUp(actionevent);
    if(actionevent.getSource() == owner.getRemoveButton())
      owner.safeDeleteSelectedRows(actionevent);
    if(actionevent.getSource() == owner.getDownButton())
      owner.safeMoveRowDown(actionevent);
    if(actionevent.getSource() == owner.getSelectNoneButton())
      owner.handleTabAction(actionevent);
    if(actionevent.getSource() == owner.getRefreshButton())
      owner.handleBrowseAction(actionevent);
    if(actionevent.getSource() == owner.getSelectAllButton())
      owner.handleRefreshAction(actionevent);
  }

  public void componentHidden(ComponentEvent componentevent)
  {
  }

  public void componentMoved(ComponentEvent componentevent)
  {
  }

  public void componentResized(ComponentEvent componentevent)
  {
  }

  public void componentShown(ComponentEvent componentevent)
  {
    if(componentevent.getSource() == owner.getBottomTab())
      owner.safeRefreshOnShow(componentevent);
  }

  public void keyPressed(KeyEvent keyevent)
  {
  }

  public void keyReleased(KeyEvent keyevent)
  {
    if(keyevent.getSource() == owner.getRowSepAltField())
      owner.handleKeyTyped(keyevent);
    if(keyevent.getSource() == owner.getRowSepField())
      owner.handleKeyCommit(keyevent);
    if(keyevent.getSource() == owner.getFileSepRowText())
      owner.handleKeyPress(keyevent);
    if(keyevent.getSource() == owner.getFileSepFieldText())
      owner.handleKeyInput(keyevent);
    if(keyevent.getSource() == owner.getFileNameField())
      owner.handleKeyRelease(keyevent);
    if(keyevent.getSource() == owner.getPathField())
      owner.handleKeyFocus(keyevent);
    if(keyevent.getSource() == owner.getSepFieldValueField())
      owner.handleKeyEdit(keyevent);
  }

  public void keyTyped(KeyEvent keyevent)
  {
  }

  public void propertyChange(PropertyChangeEvent propertychangeevent)
  {
    if(propertychangeevent.getSource() == owner && propertychangeevent.getPropertyName().equals(decode("")))
      owner.refreshTablesGuarded();
    if(propertychangeevent.getSource() == owner && propertychangeevent.getPropertyName().equals(decode("")))
      owner.refreshFieldsGuarded();
    if(propertychangeevent.getSource() == owner && propertychangeevent.getPropertyName().equals(decode("")))
      owner.refreshColumnsGuarded();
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
        c ^= 0x21;
        break;

      case 1: // '\001'
        c ^= 4;
        break;

      case 2: // '\002'
        c ^= 0x77;
        break;

      case 3: // '\003'
        c ^= 0x70;
        break;

      default:
        c ^= 0x6c;
        break;
      }
      ac[j] = c;
    }

    return new String(ac);
  }
}
