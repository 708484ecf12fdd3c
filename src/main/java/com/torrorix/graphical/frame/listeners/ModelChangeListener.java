/*
 * Refreshes the action edit frame's lines or methods view when the frame fires the matching
 * property change; events from other sources are ignored.
 */
package com.torrorix.graphical.frame.listeners;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ModelChangeListener implements PropertyChangeListener {

    final ActionEditFrame owner;

    ModelChangeListener(ActionEditFrame parent) {
        owner = parent;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // Both checks run on every event, so a name that matches both decoded constants refreshes
        // the lines first and then the methods.
        if (event.getSource() == owner && event.getPropertyName().equals(decodeString("")))
            owner.refreshLines();

        if (event.getSource() == owner && event.getPropertyName().equals(decodeString("")))
            owner.refreshMethods();
    }

    // Reverses the XOR masking applied to embedded string constants.
    private static String decodeString(String text) {
        // Works on the copy returned by toCharArray, so the argument string is left unchanged.
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 89; break;
                case 1: key = 9; break;
                case 2: key = 63; break;
                case 3: key = 109; break;
                default: key = 51; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
