package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ButtonActionListener2 implements ActionListener, PropertyChangeListener {
   final HostModuleFrame owner;

   ButtonActionListener2(HostModuleFrame owner) {
      this.owner = owner;
   }

   /**
    * Sources are compared by identity in separate ifs, so an action from any other component does
    * nothing.
    */
   public void actionPerformed(ActionEvent event) {
      if (event.getSource() == this.owner.getAddButton()) {
         this.owner.onAddClicked(event);
      }

      if (event.getSource() == this.owner.getRemoveButton()) {
         this.owner.onRemoveClicked(event);
      }

   }

   /**
    * Events whose source is not the owner frame are ignored; the two name checks run
    * independently, so one event can trigger both calls.
    */
   public void propertyChange(PropertyChangeEvent event) {
      if (event.getSource() == this.owner && event.getPropertyName().equals(decode(""))) {
         this.owner.refresh();
      }

      if (event.getSource() == this.owner && event.getPropertyName().equals(decode(""))) {
         this.owner.loadListTab();
      }

   }

   // XOR-decodes an obfuscated string literal with a five-value repeating key.
   private static String decode(String text) {
      // Each character is XORed with a key picked by its index mod 5, so index 7 uses the key of
      // case 2; the result has the same length as the input.
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0: key = 8; break;
            case 1: key = 87; break;
            case 2: key = 125; break;
            case 3: key = 97; break;
            default: key = 103; break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars);
   }
}
