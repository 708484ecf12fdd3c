/*
 * Forwards key presses and property changes of a DtConversionFrame to the frame's static helpers.
 * A key press in the letter field goes to the ident-key handler, and one in the source field goes
 * to the key-released handler even though it arrives as a press. Property changes from the frame
 * refresh the techno, conversion or target view.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ViewKeyListener implements KeyListener, PropertyChangeListener {
   final DtConversionFrame owner;

   ViewKeyListener(DtConversionFrame owner) {
      this.owner = owner;
   }

   /**
    * Handling the press means the helpers run before any keyTyped event for the same key.
    */
   public void keyPressed(KeyEvent event) {
      if (event.getSource() == DtConversionFrame.getLetterFieldOf(this.owner)) {
         DtConversionFrame.forwardIdentKey(this.owner, event);
      }

      if (event.getSource() == DtConversionFrame.getSourceFieldOf(this.owner)) {
         DtConversionFrame.forwardKeyReleased(this.owner, event);
      }

   }

   public void keyReleased(KeyEvent event) {
   }

   public void keyTyped(KeyEvent event) {
   }

   /**
    * Events from other sources are ignored, and each name check stands alone.
    */
   public void propertyChange(PropertyChangeEvent event) {
      if (event.getSource() == this.owner && event.getPropertyName().equals(decode(""))) {
         DtConversionFrame.refreshTechnoView(this.owner);
      }

      if (event.getSource() == this.owner && event.getPropertyName().equals(decode(""))) {
         DtConversionFrame.refreshConvView(this.owner);
      }

      if (event.getSource() == this.owner && event.getPropertyName().equals(decode(""))) {
         DtConversionFrame.refreshTargetView(this.owner);
      }

   }

   // XOR-decodes an obfuscated string literal with a five-value repeating key.
   private static String decode(String text) {
      // Keys repeat every five characters by index.
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0: key = 107; break;
            case 1: key = 121; break;
            case 2: key = 124; break;
            case 3: key = 76; break;
            default: key = 118; break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars);
   }
}
