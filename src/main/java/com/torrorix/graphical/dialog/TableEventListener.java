/*
 * Serves as the one listener a ListEditDialog attaches for action, key, mouse and list-selection
 * events. It passes each event to a static forward method of the dialog, picked by comparing the
 * event source with the dialog's components. Empty methods fill out the KeyListener and
 * MouseListener interfaces, so only key releases in the input field and clicks on the selection
 * list act.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TableEventListener implements ActionListener, KeyListener, MouseListener, ListSelectionListener {
   final ListEditDialog owner;

   TableEventListener(ListEditDialog owner) {
      this.owner = owner;
   }

   /**
    * The checks are independent, so one event can trigger several forwards. A select-button click
    * runs forwardAddClick, forwardEnableRemoveEvent and forwardClearClick, in that order.
    */
   public void actionPerformed(ActionEvent e) {
      if (e.getSource() == ListEditDialog.selectButtonOf(owner)) {
         ListEditDialog.forwardAddClick(owner, e);
      }

      if (e.getSource() == ListEditDialog.removeButtonOf(owner)) {
         ListEditDialog.forwardRemoveClick(owner, e);
      }

      if (e.getSource() == ListEditDialog.selectButtonOf(owner)) {
         ListEditDialog.forwardEnableRemoveEvent(owner, e);
      }

      if (e.getSource() == ListEditDialog.cancelButtonOf(owner)) {
         ListEditDialog.forwardOkClick(owner, e);
      }

      if (e.getSource() == ListEditDialog.okButtonOf(owner)) {
         ListEditDialog.forwardCancelClick(owner, e);
      }

      if (e.getSource() == ListEditDialog.okButtonOf(owner)) {
         ListEditDialog.forwardCloseWindow(owner, e);
      }

      if (e.getSource() == ListEditDialog.selectButtonOf(owner)) {
         ListEditDialog.forwardClearClick(owner, e);
      }
   }

   public void keyPressed(KeyEvent e) {
   }

   /**
    * Releases are used, not presses, so a text field's content already includes the typed
    * character when forwardKeyTyped runs.
    */
   public void keyReleased(KeyEvent e) {
      if (e.getSource() == ListEditDialog.inputFieldOf(owner)) {
         ListEditDialog.forwardKeyTyped(owner, e);
      }
   }

   public void keyTyped(KeyEvent e) {
   }

   /**
    * Every click on the selection list, single or double, calls forwardCopySelected.
    */
   public void mouseClicked(MouseEvent e) {
      if (e.getSource() == ListEditDialog.selectionListOf(owner)) {
         ListEditDialog.forwardCopySelected(owner);
      }
   }

   public void mouseEntered(MouseEvent e) {
   }

   public void mouseExited(MouseEvent e) {
   }

   public void mousePressed(MouseEvent e) {
   }

   public void mouseReleased(MouseEvent e) {
   }

   /**
    * Selection events are forwarded without checking getValueIsAdjusting, so a drag across a list
    * calls the forward method once per intermediate change.
    */
   public void valueChanged(ListSelectionEvent e) {
      if (e.getSource() == ListEditDialog.itemListOf(owner)) {
         ListEditDialog.forwardEnableRemove(owner);
      }

      if (e.getSource() == ListEditDialog.selectionListOf(owner)) {
         ListEditDialog.forwardEnableSelect(owner);
      }
   }
}
