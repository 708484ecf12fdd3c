/*
 * Listens for property changes fired by a LanguageEditorFrame. When the name matches, it asks the
 * frame to refresh its tabs or its footer through static helpers that take the frame as their
 * argument.
 */
package com.torrorix.graphical.frame.listeners;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ModelPropertyListener implements PropertyChangeListener {
   final LanguageEditorFrame owner;

   ModelPropertyListener(LanguageEditorFrame owner) {
      this.owner = owner;
   }

   /**
    * Sources other than the owner frame are skipped; the two checks are independent ifs, so
    * neither call excludes the other.
    */
   public void propertyChange(PropertyChangeEvent event) {
      if (event.getSource() == this.owner && event.getPropertyName().equals(decode(""))) {
         LanguageEditorFrame.refreshTabs(this.owner);
      }

      if (event.getSource() == this.owner && event.getPropertyName().equals(decode(""))) {
         LanguageEditorFrame.refreshFooter(this.owner);
      }

   }

   // XOR-decodes an obfuscated string literal with a five-value repeating key.
   private static String decode(String text) {
      // Character i is XORed with the key of case i % 5, so a name of length n yields a string of
      // length n.
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0: key = 51; break;
            case 1: key = 71; break;
            case 2: key = 82; break;
            case 3: key = 116; break;
            default: key = 4; break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars);
   }
}
