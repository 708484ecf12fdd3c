/*
 * Refreshes the diagram edit frame's description or its properties panel when the frame fires the
 * matching property change; other sources are ignored.
 */
package com.torrorix.graphical.frame.listeners;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class StatusChangeListener implements PropertyChangeListener {

    final DiagramEditFrame owner;

    StatusChangeListener(DiagramEditFrame parent) {
        owner = parent;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // Source identity is checked before the name. Both checks run on each event, with the
        // description refresh first.
        if (event.getSource() == owner && event.getPropertyName().equals(decodeString("")))
            owner.refreshDescription();

        if (event.getSource() == owner && event.getPropertyName().equals(decodeString("")))
            owner.updatePropertiesPanel();
    }

    // Reverses the XOR masking applied to embedded string constants.
    private static String decodeString(String text) {
        // Index 5 reuses the key of index 0, since the key cycles every five characters.
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 59; break;
                case 1: key = 47; break;
                case 2: key = 121; break;
                case 3: key = 73; break;
                default: key = 63; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
