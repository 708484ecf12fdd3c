/*
 * Connects an ObjectAuthFrame to two kinds of events. Item changes from the frame's context combo
 * are handed to the frame's item dispatcher. A property change fired by the frame itself triggers
 * its tab panel initialization when the property name matches a decoded literal. Events from other
 * sources are ignored.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class TableSelectionListener2 implements ItemListener, PropertyChangeListener {
    final ObjectAuthFrame panel;

    TableSelectionListener2(ObjectAuthFrame frame) {
        panel = frame;
    }

    public void itemStateChanged(ItemEvent event) {
        // The comparison is by identity, so the combo getter must return the instance this
        // listener is attached to.
        if (event.getSource() == ObjectAuthFrame.getContextCombo(panel))
            ObjectAuthFrame.dispatchItemEvent(panel, event);
    }

    public void propertyChange(PropertyChangeEvent event) {
        // The source test comes first, so the name is compared only for events the frame fired on
        // itself.
        if (event.getSource() == panel && event.getPropertyName().equals(decode("")))
            ObjectAuthFrame.triggerInitTabPanel(panel);
    }

    // Undoes the five-value XOR mask applied to encoded literals.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Position 0 uses 81, position 4 uses 5, and position 5 starts the cycle again at 81.
            switch (i % 5) {
                case 0:
                    key = 81;
                    break;
                case 1:
                    key = 122;
                    break;
                case 2:
                    key = 76;
                    break;
                case 3:
                    key = 78;
                    break;
                default:
                    key = 5;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
