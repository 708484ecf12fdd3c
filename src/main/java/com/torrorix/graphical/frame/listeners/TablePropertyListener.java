/*
 * Forwards property changes fired by a GroupActionFrame to its static loaders, so a matching name
 * loads either the main tab or the detail tab. Events from any other source are ignored.
 */
package com.torrorix.graphical.frame.listeners;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class TablePropertyListener implements PropertyChangeListener {
   final GroupActionFrame owner;

   TablePropertyListener(GroupActionFrame owner) {
      this.owner = owner;
   }

   /**
    * The checks do not exclude each other, so one event can load both tabs.
    */
   public void propertyChange(PropertyChangeEvent event) {
      if (event.getSource() == this.owner && event.getPropertyName().equals(decode(""))) {
         GroupActionFrame.loadMainTabOf(this.owner);
      }

      if (event.getSource() == this.owner && event.getPropertyName().equals(decode(""))) {
         GroupActionFrame.loadDetailTabOf(this.owner);
      }

   }

   // XOR-decodes an obfuscated string literal with a five-value repeating key.
   private static String decode(String text) {
      // Keys cycle by index mod 5, and the string keeps its length.
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0: key = 64; break;
            case 1: key = 46; break;
            case 2: key = 113; break;
            case 3: key = 102; break;
            default: key = 7; break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars);
   }
}
