/*
 * Routes button clicks and property changes of the agent edit frame to its handlers. Each check
 * runs on its own, so an event that matches several conditions runs every matching handler in the
 * order written.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ButtonPanelListener implements ActionListener, PropertyChangeListener {

    final AgentEditFrame owner;

    ButtonPanelListener(AgentEditFrame parent) {
        owner = parent;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Sources are compared by identity with the frame's current buttons, so a button that is
        // replaced after registration no longer matches.
        if (event.getSource() == owner.getWideButton())
            owner.handlePlanning(event);

        if (event.getSource() == owner.getActionButton())
            owner.handleRunPlanning(event);

        if (event.getSource() == owner.getRefreshButton())
            owner.handleReload(event);
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // Only events fired by the frame itself are considered; the source test runs first, so
        // property names from other sources are never read.
        if (event.getSource() == owner && event.getPropertyName().equals(decodeString("")))
            owner.loadFirstTab();

        if (event.getSource() == owner && event.getPropertyName().equals(decodeString("")))
            owner.loadGroupTab();

        if (event.getSource() == owner && event.getPropertyName().equals(decodeString("")))
            owner.loadTableTab();
    }

    // Reverses the XOR masking applied to embedded string constants.
    private static String decodeString(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key depends only on the character's position modulo five.
            switch (i % 5) {
                case 0: key = 106; break;
                case 1: key = 117; break;
                case 2: key = 56; break;
                case 3: key = 91; break;
                default: key = 122; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
