/*
 * Routes events for a ConditionFrame. The expression button calls the edit-expression handler and
 * the clear button the test-query handler. Property changes fired by the frame rebuild the editor,
 * the secondary part or the extra part. Key events are accepted but do nothing here.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ViewActionKeyListener implements ActionListener, KeyListener, PropertyChangeListener {
   final ConditionFrame owner;

   ViewActionKeyListener(ConditionFrame owner) {
      this.owner = owner;
   }

   /**
    * Only the two buttons are matched; actions from other components fall through both checks.
    */
   public void actionPerformed(ActionEvent event) {
      if (event.getSource() == ConditionFrame.accessExpressionButton(this.owner)) {
         ConditionFrame.accessHandleEditExpression(this.owner, event);
      }

      if (event.getSource() == ConditionFrame.accessClearButton(this.owner)) {
         ConditionFrame.accessHandleTestQuery(this.owner, event);
      }

   }

   /**
    * All three key callbacks are empty, so registering this listener for keys has no effect.
    */
   public void keyPressed(KeyEvent event) {
   }

   public void keyReleased(KeyEvent event) {
   }

   public void keyTyped(KeyEvent event) {
   }

   /**
    * The owner frame must be the source, and the three checks are independent of each other.
    */
   public void propertyChange(PropertyChangeEvent event) {
      if (event.getSource() == this.owner && event.getPropertyName().equals(decode(""))) {
         ConditionFrame.accessRefreshEditor(this.owner);
      }

      if (event.getSource() == this.owner && event.getPropertyName().equals(decode(""))) {
         ConditionFrame.accessInitSecondary(this.owner);
      }

      if (event.getSource() == this.owner && event.getPropertyName().equals(decode(""))) {
         ConditionFrame.accessInitExtra(this.owner);
      }

   }

   // XOR-decodes an obfuscated string literal with a five-value repeating key.
   private static String decode(String text) {
      // Position mod 5 selects the XOR key.
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0: key = 98; break;
            case 1: key = 113; break;
            case 2: key = 60; break;
            case 3: key = 13; break;
            default: key = 70; break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars);
   }
}
