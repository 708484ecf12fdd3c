/*
 * Routes events from a VariableEditFrame to its handlers. actionPerformed checks six sources in
 * turn as independent ifs, so every action is compared against the data type combo and each
 * button. Keys in the value field call onChanged and keys in the text area call onRemoveAll on
 * press, release and typed alike, so one keystroke reaches a handler up to three times. Property
 * changes count only when fired by the frame itself and are matched by name against constants
 * rebuilt by decodeString.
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

class VariableEditListener implements ActionListener, ItemListener, KeyListener, PropertyChangeListener {
    /**
     * Frame supplying the compared components and the handler methods; set once at construction.
     */
    final VariableEditFrame toolbar;

    VariableEditListener(VariableEditFrame toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == toolbar.getDataTypeCombo()) {
            toolbar.refreshTypePanels();
        }
        if (event.getSource() == toolbar.getBrowseButton()) {
            toolbar.onDeleteRows(event);
        }
        if (event.getSource() == toolbar.getEditExpressionButton()) {
            toolbar.onEditExpression(event);
        }
        if (event.getSource() == toolbar.getTestQueryButton()) {
            toolbar.onTestQuery(event);
        }
        if (event.getSource() == toolbar.getApplyButton3()) {
            toolbar.onOpenDialog(event);
        }
        if (event.getSource() == toolbar.getSearchButton()) {
            toolbar.onRefresh(event);
        }
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        // Only the context combo is handled, and the ItemEvent is passed to onTypeChanged as it
        // is.
        if (event.getSource() == toolbar.getContextCombo()) {
            toolbar.onTypeChanged(event);
        }
    }

    @Override
    public void keyPressed(KeyEvent event) {
        if (event.getSource() == toolbar.getValueField()) {
            toolbar.onChanged();
        }
        if (event.getSource() == toolbar.getTextArea()) {
            toolbar.onRemoveAll();
        }
    }

    @Override
    public void keyReleased(KeyEvent event) {
        if (event.getSource() == toolbar.getValueField()) {
            toolbar.onChanged();
        }
        if (event.getSource() == toolbar.getTextArea()) {
            toolbar.onRemoveAll();
        }
    }

    @Override
    public void keyTyped(KeyEvent event) {
        if (event.getSource() == toolbar.getValueField()) {
            toolbar.onChanged();
        }
        if (event.getSource() == toolbar.getTextArea()) {
            toolbar.onRemoveAll();
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if (event.getSource() == toolbar && event.getPropertyName().equals(decodeString(""))) {
            toolbar.refreshInfoPanel();
        }
        if (event.getSource() == toolbar && event.getPropertyName().equals(decodeString(""))) {
            toolbar.refreshSidePanel();
        }
    }

    /**
     * XORs each character with one of five fixed values picked by index modulo 5, on a copy from
     * toCharArray, so index 3 uses the fourth value.
     */
    private static String decodeString(String text) {
        char[] chars = text.toCharArray();
        for (int index = 0, length = chars.length; index < length; index++) {
            chars[index] ^= switch (index % 5) {
                case 0 -> 's';
                case 1 -> 26;
                case 2 -> '@';
                case 3 -> 'y';
                default -> 21;
            };
        }
        return new String(chars);
    }
}
