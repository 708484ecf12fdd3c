/*
 * Connects a KeyEditorFrame's controls to its handlers. Button actions, property changes fired by
 * the frame, and selection changes in its two lists all pass through this one listener. Sources
 * are matched by identity against the frame's getters, so the same instance can be registered on
 * every control.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ToolbarListener implements ActionListener, PropertyChangeListener, ListSelectionListener {
   final KeyEditorFrame owner;

   ToolbarListener(KeyEditorFrame owner) {
      this.owner = owner;
   }

   /**
    * Getter names and handler names differ. Run calls onAddClicked, reset calls onRemoveClicked,
    * the second cancel button calls onAddAllClicked and close calls onRemoveAllClicked; refresh
    * saves, and the db check updates the active state.
    */
   public void actionPerformed(ActionEvent event) {
      if (event.getSource() == this.owner.getRunButton()) {
         this.owner.onAddClicked(event);
      }

      if (event.getSource() == this.owner.getResetButton()) {
         this.owner.onRemoveClicked(event);
      }

      if (event.getSource() == this.owner.getCancelButton2()) {
         this.owner.onAddAllClicked(event);
      }

      if (event.getSource() == this.owner.getCloseButton()) {
         this.owner.onRemoveAllClicked(event);
      }

      if (event.getSource() == this.owner.getRefreshButton()) {
         this.owner.saveSafely();
      }

      if (event.getSource() == this.owner.getDbCheck()) {
         this.owner.updateActiveState();
      }

   }

   /**
    * Only changes whose source is the frame count. Each of the three name checks is tested on its
    * own, so one change can refresh more than one part.
    */
   public void propertyChange(PropertyChangeEvent event) {
      if (event.getSource() == this.owner && event.getPropertyName().equals(decode(""))) {
         this.owner.refreshFirstTab();
      }

      if (event.getSource() == this.owner && event.getPropertyName().equals(decode(""))) {
         this.owner.refreshThirdTab();
      }

      if (event.getSource() == this.owner && event.getPropertyName().equals(decode(""))) {
         this.owner.refreshValues();
      }

   }

   /**
    * Selection changes from the available list and from the selected list go to separate handlers.
    */
   public void valueChanged(ListSelectionEvent event) {
      if (event.getSource() == this.owner.getAvailableList()) {
         this.owner.onAvailableSelectionChanged(event);
      }

      if (event.getSource() == this.owner.getSelectedList()) {
         this.owner.onSelectedSelectionChanged(event);
      }

   }

   // XOR-decodes an obfuscated string literal with a five-value repeating key.
   private static String decode(String text) {
      // The key for each character depends on its index mod 5.
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0: key = 101; break;
            case 1: key = 114; break;
            case 2: key = 115; break;
            case 3: key = 14; break;
            default: key = 75; break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars);
   }
}
