/*
 * Reacts to property changes that a ScenFolderFrame fires on itself. Two checks each compare the
 * property name with a decoded literal and, on a match, run their own tab initializer: the first
 * tab, then the second. Events from any other source are ignored.
 */
package com.torrorix.graphical.frame.listeners;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ControlPropertyListener implements PropertyChangeListener {
    final ScenFolderFrame panel;

    ControlPropertyListener(ScenFolderFrame frame) {
        panel = frame;
    }

    public void propertyChange(PropertyChangeEvent event) {
        // The && stops at the source test, so the name is only compared for the frame's own
        // events.
        if (event.getSource() == panel && event.getPropertyName().equals(decode("")))
            ScenFolderFrame.initFirstTabOf(panel);
        if (event.getSource() == panel && event.getPropertyName().equals(decode("")))
            ScenFolderFrame.initSecondTabOf(panel);
    }

    // Undoes the five-value XOR mask applied to encoded literals.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key cycles with the character position: positions 0, 5 and 10 use 116, and
            // position 7 gives 7 % 5 = 2 and uses 87. Applying the same XOR twice restores the
            // input.
            switch (i % 5) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 100;
                    break;
                case 2:
                    key = 87;
                    break;
                case 3:
                    key = 106;
                    break;
                default:
                    key = 22;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
