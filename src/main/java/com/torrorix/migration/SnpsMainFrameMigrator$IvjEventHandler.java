/*
 * Routes Swing and AWT events from the migrator frame's buttons, combo boxes, tables, tab pane and
 * window to static dispatch methods on SnpsMainFrameMigrator. One instance is bound to a single
 * frame. Each callback compares the event source by identity against the component that the
 * frame's peek accessor returns at that moment, then passes the frame and the event on. Mouse and
 * window callbacks other than mouseReleased and windowClosing do nothing.
 */
package com.torrorix.migration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SnpsMainFrameMigrator$IvjEventHandler
  implements ActionListener, ItemListener, MouseListener, WindowListener, ChangeListener
{
  /**
   * Frame whose components are matched and whose dispatch methods receive the events; it is fixed
   * at construction.
   */
  final SnpsMainFrameMigrator frame;
  
  SnpsMainFrameMigrator$IvjEventHandler(SnpsMainFrameMigrator object)
  {
    frame = object;
  }
  
  /**
   * The checks are separate ifs rather than an else chain, so each action event is tested against
   * all five sources before the method returns.
   */
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == SnpsMainFrameMigrator.peekTargetSaveButton(frame)) {
      SnpsMainFrameMigrator.dispatchConditionSave(frame, e);
    }
    if (e.getSource() == SnpsMainFrameMigrator.peekSourceSaveButton(frame)) {
      SnpsMainFrameMigrator.dispatchTargetSave(frame, e);
    }
    if (e.getSource() == SnpsMainFrameMigrator.peekConditionSaveButton(frame)) {
      SnpsMainFrameMigrator.dispatchSourceSave(frame, e);
    }
    if (e.getSource() == SnpsMainFrameMigrator.peekMappingSaveButton(frame)) {
      SnpsMainFrameMigrator.dispatchMappingSave(frame, e);
    }
    if (e.getSource() == SnpsMainFrameMigrator.peekTargetCombo(frame)) {
      SnpsMainFrameMigrator.dispatchTargetCombo(frame, e);
    }
  }
  
  public void itemStateChanged(ItemEvent e)
  {
    if (e.getSource() == SnpsMainFrameMigrator.peekLookupCombo(frame)) {
      SnpsMainFrameMigrator.dispatchLookupItem(frame, e);
    }
  }
  
  public void mouseClicked(MouseEvent e) {}
  
  public void mouseEntered(MouseEvent e) {}
  
  public void mouseExited(MouseEvent e) {}
  
  public void mousePressed(MouseEvent e) {}
  
  /**
   * Only the release of a mouse button is acted on, for whichever of the four tables produced it;
   * press and click events on them are ignored.
   */
  public void mouseReleased(MouseEvent e)
  {
    if (e.getSource() == SnpsMainFrameMigrator.peekMappingTable(frame)) {
      SnpsMainFrameMigrator.dispatchMappingTableMouse(frame, e);
    }
    if (e.getSource() == SnpsMainFrameMigrator.peekSourceTable(frame)) {
      SnpsMainFrameMigrator.dispatchSourceTableMouse(frame, e);
    }
    if (e.getSource() == SnpsMainFrameMigrator.peekTargetTable(frame)) {
      SnpsMainFrameMigrator.dispatchTargetTableMouse(frame, e);
    }
    if (e.getSource() == SnpsMainFrameMigrator.peekConditionTable(frame)) {
      SnpsMainFrameMigrator.dispatchConditionTableMouse(frame, e);
    }
  }
  
  public void stateChanged(ChangeEvent e)
  {
    if (e.getSource() == SnpsMainFrameMigrator.peekMainTabs(frame)) {
      SnpsMainFrameMigrator.dispatchTabChanged(frame, e);
    }
  }
  
  public void windowActivated(WindowEvent e) {}
  
  public void windowClosed(WindowEvent e) {}
  
  /**
   * Reacts only when the closing window is the bound frame itself; closing events from any other
   * source are ignored.
   */
  public void windowClosing(WindowEvent e)
  {
    if (e.getSource() == frame) {
      SnpsMainFrameMigrator.dispatchWindowClosing(frame, e);
    }
  }
  
  public void windowDeactivated(WindowEvent e) {}
  
  public void windowDeiconified(WindowEvent e) {}
  
  public void windowIconified(WindowEvent e) {}
  
  public void windowOpened(WindowEvent e) {}
}
