/*
 * Forwards Swing events from a UserExitFrame to its handlers through the frame's static access
 * methods. A single instance acts as action, item, key and property-change listener, and each
 * callback matches the event source by identity against a component fetched from the frame at
 * event time. Any key press, release or typed key in the value area calls the refresh, so one
 * keystroke can run it up to three times.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class EditorListener implements ActionListener, ItemListener, KeyListener, PropertyChangeListener {
    /**
     * Frame whose components are compared and whose handlers run; set once at construction.
     */
    final UserExitFrame editor;

    EditorListener(UserExitFrame editor) {
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == UserExitFrame.accessTypeCombo(editor)) {
            UserExitFrame.accessUpdateValueVisibility(editor);
        }
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        if (event.getSource() == UserExitFrame.accessChoiceCombo(editor)) {
            UserExitFrame.accessChoiceChanged(editor, event);
        }
    }

    @Override
    public void keyPressed(KeyEvent event) {
        if (event.getSource() == UserExitFrame.accessValueArea(editor)) {
            UserExitFrame.accessRefresh(editor);
        }
    }

    @Override
    public void keyReleased(KeyEvent event) {
        if (event.getSource() == UserExitFrame.accessValueArea(editor)) {
            UserExitFrame.accessRefresh(editor);
        }
    }

    @Override
    public void keyTyped(KeyEvent event) {
        if (event.getSource() == UserExitFrame.accessValueArea(editor)) {
            UserExitFrame.accessRefresh(editor);
        }
    }

    /**
     * Only events fired by the frame itself count. The two name checks are separate ifs, each
     * against a constant that decodeString rebuilds on every call.
     */
    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if (event.getSource() == editor && event.getPropertyName().equals(decodeString(""))) {
            UserExitFrame.accessUpdateOptionsPanel(editor);
        }
        if (event.getSource() == editor && event.getPropertyName().equals(decodeString(""))) {
            UserExitFrame.accessUpdateExtraPanel(editor);
        }
    }

    /**
     * XORs each character with one of five fixed values chosen by index modulo 5, working on a
     * copy from toCharArray, so index 9 uses the fifth value.
     */
    private static String decodeString(String text) {
        char[] chars = text.toCharArray();
        for (int index = 0, length = chars.length; index < length; index++) {
            chars[index] ^= switch (index % 5) {
                case 0 -> '+';
                case 1 -> 'b';
                case 2 -> 'v';
                case 3 -> 'A';
                default -> 'c';
            };
        }
        return new String(chars);
    }
}
