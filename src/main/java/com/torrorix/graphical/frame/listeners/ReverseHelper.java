/*
 * Central listener for a ConnectionSettingsPanel. Actions from its radio buttons and buttons, key
 * releases in its text fields, and the showing of its bottom tab are matched by source identity to
 * owner methods. Property changes fired by the panel itself link one of three content areas,
 * chosen by property name. Every match is an independent if, so a source returned by several
 * getters runs each handler in the order written.
 */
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

  /**
   * Every comparison runs for each event, since there is no return after a match. A component not
   * returned by any getter produces no call. The radio handlers and safeCountRows take no
   * arguments; the other button handlers receive the event.
   */
  public void actionPerformed(ActionEvent actionevent)
  {
    if(actionevent.getSource() == owner.getFixedWidthRadio())
      owner.safeResetFirstEntry();
    if(actionevent.getSource() == owner.getForceRadio())
      owner.safeResetFourthEntry();
    if(actionevent.getSource() == owner.getDelimitedRadio())
      owner.safeClearFirstEntry();
    if(actionevent.getSource() == owner.getNetworkRadio())
      owner.safeResetSecondEntry();
    if(actionevent.getSource() == owner.getManualPositionRadio())
      owner.safeResetThirdEntry();
    if(actionevent.getSource() == owner.getAutoPositionRadio())
      owner.safeClearSecondEntry();
    if(actionevent.getSource() == owner.getCheckButton())
      owner.safeCountRows();
    if(actionevent.getSource() == owner.getApplyButton2())
      owner.safeConfirmSave(actionevent);
    if(actionevent.getSource() == owner.getEditButton())
      owner.safeAddRow(actionevent);
    if(actionevent.getSource() == owner.getUpButton())
      owner.safeMoveRowUp(actionevent);
    if(actionevent.getSource() == owner.getRemoveButton())
      owner.safeDeleteSelectedRows(actionevent);
    if(actionevent.getSource() == owner.getDownButton())
      owner.safeMoveRowDown(actionevent);
    if(actionevent.getSource() == owner.getSelectNoneButton())
      owner.safeConfirmReset(actionevent);
    if(actionevent.getSource() == owner.getRefreshButton())
      owner.safeChooseFile(actionevent);
    if(actionevent.getSource() == owner.getSelectAllButton())
      owner.safeLoadFileFormat(actionevent);
  }

  /**
   * Hidden, moved and resized events are ignored; only componentShown reacts.
   */
  public void componentHidden(ComponentEvent componentevent)
  {
  }

  public void componentMoved(ComponentEvent componentevent)
  {
  }

  public void componentResized(ComponentEvent componentevent)
  {
  }

  /**
   * Runs safeRefreshOnShow each time the bottom tab becomes visible.
   */
  public void componentShown(ComponentEvent componentevent)
  {
    if(componentevent.getSource() == owner.getBottomTab())
      owner.safeRefreshOnShow(componentevent);
  }

  /**
   * Pressed and typed events are ignored; the field handlers below react on release.
   */
  public void keyPressed(KeyEvent keyevent)
  {
  }

  /**
   * On key release the field's text already includes the typed character, so each handler reads
   * the updated value.
   */
  public void keyReleased(KeyEvent keyevent)
  {
    if(keyevent.getSource() == owner.getRowSepAltField())
      owner.safeDecodeAliasField(keyevent);
    if(keyevent.getSource() == owner.getRowSepField())
      owner.safeDecodeResNameField(keyevent);
    if(keyevent.getSource() == owner.getFileSepRowText())
      owner.safeCopyToAliasField(keyevent);
    if(keyevent.getSource() == owner.getFileSepFieldText())
      owner.safeCopyToResNameField(keyevent);
    if(keyevent.getSource() == owner.getFileNameField())
      owner.safeUpdateAliasFromName(keyevent);
    if(keyevent.getSource() == owner.getPathField())
      owner.safeMarkResNameEdited(keyevent);
    if(keyevent.getSource() == owner.getSepFieldValueField())
      owner.safeMarkAliasEdited(keyevent);
  }

  public void keyTyped(KeyEvent keyevent)
  {
  }

  /**
   * Only events whose source is the panel itself count, and the property name picks which area
   * gets linked.
   */
  public void propertyChange(PropertyChangeEvent propertychangeevent)
  {
    if(propertychangeevent.getSource() == owner && propertychangeevent.getPropertyName().equals(decode("")))
      owner.linkColumnPanel();
    if(propertychangeevent.getSource() == owner && propertychangeevent.getPropertyName().equals(decode("")))
      owner.linkTopContent();
    if(propertychangeevent.getSource() == owner && propertychangeevent.getPropertyName().equals(decode("")))
      owner.linkFileContent();
  }

  /**
   * XORs each char by index mod 5; for example, indexes 1 and 6 both use 4.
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
