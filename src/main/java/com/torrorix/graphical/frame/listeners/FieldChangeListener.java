/*
 * Forwards the column edit frame's item, key-release and property events to its static handlers.
 * Handler names do not follow the event kind: all four key handlers run on key release, and
 * presses and typed characters are ignored.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class FieldChangeListener implements ItemListener, KeyListener, PropertyChangeListener {

    final ColumnEditFrame owner;

    FieldChangeListener(ColumnEditFrame parent) {
        owner = parent;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        // The class selector and the select checkbox each have their own handler, and both
        // deselect and select item events pass through.
        if (event.getSource() == ColumnEditFrame.classSelectorOf(owner))
            ColumnEditFrame.fireClassItemChanged(owner, event);

        if (event.getSource() == ColumnEditFrame.selectCheckBoxOf(owner))
            ColumnEditFrame.fireItemSelected(owner, event);
    }

    /**
     * Presses are left to keyReleased, so each handler runs once per key.
     */
    @Override
    public void keyPressed(KeyEvent event) {
        // no-op
    }

    @Override
    public void keyReleased(KeyEvent event) {
        // Each of the four fields has exactly one handler, chosen by the identity of the source. A
        // key that produces no character, such as an arrow, still triggers it on release.
        if (event.getSource() == ColumnEditFrame.dateFieldOf(owner))
            ColumnEditFrame.fireKeyPressed(owner, event);

        if (event.getSource() == ColumnEditFrame.recordLengthFieldOf(owner))
            ColumnEditFrame.fireKeyReleased(owner, event);

        if (event.getSource() == ColumnEditFrame.scaleFieldOf(owner))
            ColumnEditFrame.fireKeyTyped(owner, event);

        if (event.getSource() == ColumnEditFrame.recCodeFieldOf(owner))
            ColumnEditFrame.fireKeyInput(owner, event);
    }

    @Override
    public void keyTyped(KeyEvent event) {
        // no-op
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // Only the frame's own property changes count. Each decoded name selects one panel
        // refresh, and the names are tested in the order options, secondary, source.
        if (event.getSource() == owner && event.getPropertyName().equals(decodeString("")))
            ColumnEditFrame.fireRefreshOptionsPanel(owner);

        if (event.getSource() == owner && event.getPropertyName().equals(decodeString("")))
            ColumnEditFrame.fireRefreshSecondaryPanel(owner);

        if (event.getSource() == owner && event.getPropertyName().equals(decodeString("")))
            ColumnEditFrame.fireRefreshSourcePanel(owner);
    }

    // Reverses the XOR masking applied to embedded string constants.
    private static String decodeString(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 126; break;
                case 1: key = 42; break;
                case 2: key = 94; break;
                case 3: key = 58; break;
                default: key = 70; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
