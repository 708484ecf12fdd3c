/*
 * Listens for property changes fired by a UserMethodFrame and triggers its first or second tab
 * when the property name matches a constant built by decodeString. Events from any other source
 * are ignored.
 */
package com.torrorix.graphical.frame.listeners;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class SessionListener implements PropertyChangeListener {
    final UserMethodFrame session;

    SessionListener(UserMethodFrame session) {
        this.session = session;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if (event.getSource() == session && event.getPropertyName().equals(decodeString(""))) {
            UserMethodFrame.triggerFirstTab(session);
        }
        if (event.getSource() == session && event.getPropertyName().equals(decodeString(""))) {
            UserMethodFrame.triggerSecondTab(session);
        }
    }

    /**
     * Each character is XORed with one of five fixed values chosen by index modulo 5, so index 6
     * uses the second value.
     */
    private static String decodeString(String text) {
        char[] chars = text.toCharArray();
        for (int index = 0, length = chars.length; index < length; index++) {
            chars[index] ^= switch (index % 5) {
                case 0 -> 31;
                case 1 -> '}';
                case 2 -> 'F';
                case 3 -> '@';
                default -> 'S';
            };
        }
        return new String(chars);
    }
}
