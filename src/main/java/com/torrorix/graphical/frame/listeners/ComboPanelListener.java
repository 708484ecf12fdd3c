/*
 * Dispatches button, key and property events of the context agent frame to its handlers through
 * the frame's static accessors. Key presses are acted on; releases and typed characters are
 * ignored.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ComboPanelListener implements ActionListener, KeyListener, PropertyChangeListener {

    final ContextAgentFrame owner;

    ComboPanelListener(ContextAgentFrame parent) {
        owner = parent;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Only the context button's action confirms a context change, and the source is matched by
        // identity.
        if (event.getSource() == ContextAgentFrame.accessContextButton(owner))
            ContextAgentFrame.accessConfirmContextChange(owner);
    }

    @Override
    public void keyPressed(KeyEvent event) {
        // Only key presses on the context code field are handled, so each keystroke reaches the
        // handler once, including keys that type no character.
        if (event.getSource() == ContextAgentFrame.accessContextCodeField(owner))
            ContextAgentFrame.accessHandleKeyEvent(owner, event);
    }

    /**
     * Required by KeyListener; releases need no action here.
     */
    @Override
    public void keyReleased(KeyEvent event) {
        // no-op
    }

    @Override
    public void keyTyped(KeyEvent event) {
        // no-op
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // Each name check is separate, and property changes from other sources are skipped before
        // the name is read.
        if (event.getSource() == owner && event.getPropertyName().equals(decodeString("")))
            owner.refreshAgentTable();

        if (event.getSource() == owner && event.getPropertyName().equals(decodeString("")))
            owner.refreshSchemaTable();

        if (event.getSource() == owner && event.getPropertyName().equals(decodeString("")))
            owner.loadTabsOnce();
    }

    // Reverses the XOR masking applied to embedded string constants.
    private static String decodeString(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 123; break;
                case 1: key = 50; break;
                case 2: key = 81; break;
                case 3: key = 58; break;
                default: key = 75; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
