/*
 * Responds to property changes fired by an AgentAllocationFrame. Depending on the property name,
 * it initialises the frame's context tab or its agent panel through the frame's static access
 * methods; changes from other sources are ignored.
 */
package com.torrorix.graphical.frame.listeners;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class TreePropertyListener implements PropertyChangeListener {
   final AgentAllocationFrame owner;

   TreePropertyListener(AgentAllocationFrame owner) {
      this.owner = owner;
   }

   /**
    * The two checks are separate, so one event may start both initialisations.
    */
   public void propertyChange(PropertyChangeEvent event) {
      if (event.getSource() == this.owner && event.getPropertyName().equals(decode(""))) {
         AgentAllocationFrame.accessInitContextTab(this.owner);
      }

      if (event.getSource() == this.owner && event.getPropertyName().equals(decode(""))) {
         AgentAllocationFrame.accessInitAgentPanel(this.owner);
      }

   }

   // XOR-decodes an obfuscated string literal with a five-value repeating key.
   private static String decode(String text) {
      // Index mod 5 selects the key; for instance, index 9 uses the default branch.
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0: key = 85; break;
            case 1: key = 124; break;
            case 2: key = 101; break;
            case 3: key = 86; break;
            default: key = 27; break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars);
   }
}
