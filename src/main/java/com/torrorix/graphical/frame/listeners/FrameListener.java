/*
 * Reacts to a UserEditFrame's submit button and to property changes fired by the frame itself.
 * Each property check is a separate if that compares the name with a constant built by
 * decodeString, and a match runs refreshMain, refreshToolbar or refreshHistory.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class FrameListener implements ActionListener, PropertyChangeListener {
    final UserEditFrame frame;

    FrameListener(UserEditFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == frame.getSubmitButton()) {
            frame.onEditAction(event);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if (event.getSource() == frame && event.getPropertyName().equals(decodeString(""))) {
            frame.refreshMain();
        }
        if (event.getSource() == frame && event.getPropertyName().equals(decodeString(""))) {
            frame.refreshToolbar();
        }
        if (event.getSource() == frame && event.getPropertyName().equals(decodeString(""))) {
            frame.refreshHistory();
        }
    }

    /**
     * XORs each character with one of five fixed values cycled by index modulo 5, on a copy of the
     * input, so index 5 wraps back to the first value.
     */
    private static String decodeString(String text) {
        char[] chars = text.toCharArray();
        for (int index = 0, length = chars.length; index < length; index++) {
            chars[index] ^= switch (index % 5) {
                case 0 -> '^';
                case 1 -> '0';
                case 2 -> '\'';
                case 3 -> 'P';
                default -> 'j';
            };
        }
        return new String(chars);
    }
}
