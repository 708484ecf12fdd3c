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
    final UserExitFrame editor;

    EditorListener(UserExitFrame editor) {
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == UserExitFrame.getActionSource(editor)) {
            UserExitFrame.handleAction(editor);
        }
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        if (event.getSource() == UserExitFrame.getItemSource(editor)) {
            UserExitFrame.handleItemChange(editor, event);
        }
    }

    @Override
    public void keyPressed(KeyEvent event) {
        if (event.getSource() == UserExitFrame.getKeySource(editor)) {
            UserExitFrame.handleKey(editor);
        }
    }

    @Override
    public void keyReleased(KeyEvent event) {
        if (event.getSource() == UserExitFrame.getKeySource(editor)) {
            UserExitFrame.handleKey(editor);
        }
    }

    @Override
    public void keyTyped(KeyEvent event) {
        if (event.getSource() == UserExitFrame.getKeySource(editor)) {
            UserExitFrame.handleKey(editor);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if (event.getSource() == editor && event.getPropertyName().equals(decodeString(""))) {
            UserExitFrame.refreshFromProperty(editor);
        }
        if (event.getSource() == editor && event.getPropertyName().equals(decodeString(""))) {
            UserExitFrame.updateFromProperty(editor);
        }
    }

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
