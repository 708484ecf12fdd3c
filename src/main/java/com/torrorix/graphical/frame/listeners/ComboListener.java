/*
 * Routes Swing events from a ScenVarFrame to its handlers through the frame's static access
 * methods. One instance serves as action, item, key and property-change listener at once, and each
 * callback compares the event source by identity with a component fetched from the frame when the
 * event arrives, forwarding only on a match. Key presses, releases and typed keys on the input
 * field all call the same search refresh, so one keystroke can run it up to three times.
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

class ComboListener implements ActionListener, ItemListener, KeyListener, PropertyChangeListener {
    /**
     * Frame whose components are compared and whose handlers are called; set once at construction.
     */
    final ScenVarFrame combo;

    ComboListener(ScenVarFrame combo) {
        this.combo = combo;
    }

    /**
     * The two source checks are separate ifs, not else-if, so every action event is tested against
     * both the action combo and the refresh button.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == ScenVarFrame.accessActionCombo(combo)) {
            ScenVarFrame.accessOnTypeChanged(combo);
        }
        if (event.getSource() == ScenVarFrame.accessRefreshButton(combo)) {
            ScenVarFrame.accessRemoveAction(combo, event);
        }
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        if (event.getSource() == ScenVarFrame.accessContextCombo(combo)) {
            ScenVarFrame.accessItemEvent(combo, event);
        }
    }

    @Override
    public void keyPressed(KeyEvent event) {
        if (event.getSource() == combo.getInputField()) {
            ScenVarFrame.accessSearchChanged(combo);
        }
    }

    @Override
    public void keyReleased(KeyEvent event) {
        if (event.getSource() == combo.getInputField()) {
            ScenVarFrame.accessSearchChanged(combo);
        }
    }

    @Override
    public void keyTyped(KeyEvent event) {
        if (event.getSource() == combo.getInputField()) {
            ScenVarFrame.accessSearchChanged(combo);
        }
    }

    /**
     * Only events fired by the frame itself count, and each property name is compared with a
     * constant that decodeString rebuilds on every call.
     */
    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if (event.getSource() == combo && event.getPropertyName().equals(decodeString(""))) {
            ScenVarFrame.accessRefreshLeftTab(combo);
        }
        if (event.getSource() == combo && event.getPropertyName().equals(decodeString(""))) {
            ScenVarFrame.accessRefreshRightTab(combo);
        }
    }

    /**
     * XORs each character with one of five fixed values chosen by its index modulo 5, so index 7
     * uses the third value. It works on the fresh array from toCharArray, which leaves the
     * argument unchanged.
     */
    private static String decodeString(String text) {
        char[] chars = text.toCharArray();
        for (int index = 0, length = chars.length; index < length; index++) {
            chars[index] ^= switch (index % 5) {
                case 0 -> 7;
                case 1 -> 'G';
                case 2 -> ']';
                case 3 -> 24;
                default -> '*';
            };
        }
        return new String(chars);
    }
}
