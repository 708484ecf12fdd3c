/*
 * Reacts to property changes fired by a FolderEditFrame. When the source is that frame and the
 * property name matches, it reloads either the general part or the footer of the frame; changes
 * from other sources are ignored.
 */
package com.torrorix.graphical.frame.listeners;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class FramePropertyListener implements PropertyChangeListener {
   final FolderEditFrame owner;

   FramePropertyListener(FolderEditFrame owner) {
      this.owner = owner;
   }

   /**
    * Both checks run for every event, so a single change can trigger both reloads.
    */
   public void propertyChange(PropertyChangeEvent event) {
      if (event.getSource() == this.owner && event.getPropertyName().equals(decode(""))) {
         this.owner.loadGeneral();
      }

      if (event.getSource() == this.owner && event.getPropertyName().equals(decode(""))) {
         this.owner.loadFooter();
      }

   }

   // XOR-decodes an obfuscated string literal with a five-value repeating key.
   private static String decode(String text) {
      // The key is chosen by position mod 5; for example, the sixth character (index 5) reuses the
      // first key.
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0: key = 112; break;
            case 1: key = 19; break;
            case 2: key = 32; break;
            case 3: key = 112; break;
            default: key = 12; break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars);
   }
}
