/*
 * Dispatches user input from a JoinEditFrame's widgets to the frame's static helper methods.
 * Action events are matched by identity against the frame's buttons and fields. Focus loss on the
 * alias field and key release on the table alias field are forwarded, and property changes fired
 * by the frame itself select which panels to rebuild. Every getter and handler takes the owner
 * frame as its argument, so this one listener can be registered on many components of the same
 * frame.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class FieldChangeListener2 implements ActionListener, FocusListener, KeyListener, PropertyChangeListener {
   final JoinEditFrame owner;

   FieldChangeListener2(JoinEditFrame owner) {
      this.owner = owner;
   }

   /**
    * Each source test is a separate if. An action on the pk field runs the refresh helper, one on
    * the fk field the row-removal helper, and the clear-expression button runs the test-query
    * handler.
    */
   public void actionPerformed(ActionEvent event) {
      if (event.getSource() == JoinEditFrame.peekUpButton(this.owner)) {
         JoinEditFrame.fireUpAction(this.owner, event);
      }

      if (event.getSource() == JoinEditFrame.peekDownButton(this.owner)) {
         JoinEditFrame.fireDownAction(this.owner, event);
      }

      if (event.getSource() == JoinEditFrame.peekPkField(this.owner)) {
         JoinEditFrame.runRefresh(this.owner);
      }

      if (event.getSource() == JoinEditFrame.peekFkField(this.owner)) {
         JoinEditFrame.runRemoveRows(this.owner);
      }

      if (event.getSource() == JoinEditFrame.peekFkTypeField(this.owner)) {
         JoinEditFrame.runFkTypeChanged(this.owner);
      }

      if (event.getSource() == JoinEditFrame.peekRefreshButton(this.owner)) {
         JoinEditFrame.runConfirmCompute(this.owner);
      }

      if (event.getSource() == JoinEditFrame.peekClearExprButton(this.owner)) {
         JoinEditFrame.fireTestQuery(this.owner, event);
      }

      if (event.getSource() == JoinEditFrame.peekEditExprButton(this.owner)) {
         JoinEditFrame.fireEditExpression(this.owner, event);
      }

   }

   /**
    * Gaining focus needs no handling; only focus loss on the alias field is forwarded.
    */
   public void focusGained(FocusEvent event) {
   }

   public void focusLost(FocusEvent event) {
      if (event.getSource() == JoinEditFrame.peekAliasField(this.owner)) {
         JoinEditFrame.fireFocusLost(this.owner, event);
      }

   }

   /**
    * Pressed and typed events are ignored; only key release on the table alias field is handled.
    */
   public void keyPressed(KeyEvent event) {
   }

   public void keyReleased(KeyEvent event) {
      if (event.getSource() == JoinEditFrame.peekTableAliasField(this.owner)) {
         JoinEditFrame.fireKeyTyped(this.owner, event);
      }

   }

   public void keyTyped(KeyEvent event) {
   }

   /**
    * Only events whose source is the owner frame count. The three name checks are independent, so
    * one event may rebuild more than one panel.
    */
   public void propertyChange(PropertyChangeEvent event) {
      if (event.getSource() == this.owner && event.getPropertyName().equals(decode(""))) {
         JoinEditFrame.runSecondaryPanel(this.owner);
      }

      if (event.getSource() == this.owner && event.getPropertyName().equals(decode(""))) {
         JoinEditFrame.runPanelD(this.owner);
      }

      if (event.getSource() == this.owner && event.getPropertyName().equals(decode(""))) {
         JoinEditFrame.runPanelB(this.owner);
      }

   }

   // XOR-decodes an obfuscated string literal with a five-value repeating key.
   private static String decode(String text) {
      // Keys repeat every five characters: indices 0, 5 and 10 use the first key, and index 4
      // takes the default branch.
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0: key = 61; break;
            case 1: key = 13; break;
            case 2: key = 50; break;
            case 3: key = 109; break;
            default: key = 49; break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars);
   }
}
