/*
 * Routes the condition edit frame's button, checkbox, combo, key and property events to its
 * handlers through the frame's static accessors. Every source check stands alone. The handlers
 * read the frame's own state, so the listener holds nothing but the frame reference.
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

class EditorPanelListener implements ActionListener, ItemListener, KeyListener, PropertyChangeListener {

    final ConditionEditFrame owner;

    EditorPanelListener(ConditionEditFrame parent) {
        owner = parent;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Components are matched by identity with the frame's current fields. The active checkbox
        // fires action events like the buttons do, so it is handled here rather than in
        // itemStateChanged.
        if (event.getSource() == ConditionEditFrame.accessComputeButton(owner))
            ConditionEditFrame.accessRefreshEditors(owner);

        if (event.getSource() == ConditionEditFrame.accessActiveCheckBox(owner))
            ConditionEditFrame.accessHandleEditorsReset(owner);

        if (event.getSource() == ConditionEditFrame.accessEditExpressionButton(owner))
            ConditionEditFrame.accessHandleEditExpression(owner, event);

        if (event.getSource() == ConditionEditFrame.accessTestButton(owner))
            ConditionEditFrame.accessHandleTestQuery(owner, event);
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        // Only the condition type combo is routed; a combo change delivers both a deselect and a
        // select event, and both reach the type handler.
        if (event.getSource() == ConditionEditFrame.accessConditionTypeCombo(owner))
            ConditionEditFrame.accessHandleTypeChanged(owner, event);
    }

    @Override
    public void keyPressed(KeyEvent event) {
        // Press, release and typed events all refresh, so one ordinary keystroke in the
        // description area triggers up to three refreshes.
        if (event.getSource() == ConditionEditFrame.accessDescriptionArea(owner))
            ConditionEditFrame.accessRefresh(owner);
    }

    @Override
    public void keyReleased(KeyEvent event) {
        if (event.getSource() == ConditionEditFrame.accessDescriptionArea(owner))
            ConditionEditFrame.accessRefresh(owner);
    }

    @Override
    public void keyTyped(KeyEvent event) {
        if (event.getSource() == ConditionEditFrame.accessDescriptionArea(owner))
            ConditionEditFrame.accessRefresh(owner);
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // Property changes count only when the frame itself fires them, and each refresh is tied
        // to one decoded property name.
        if (event.getSource() == owner && event.getPropertyName().equals(decodeString("")))
            ConditionEditFrame.accessRefreshGeneral(owner);

        if (event.getSource() == owner && event.getPropertyName().equals(decodeString("")))
            ConditionEditFrame.accessRefreshExpression(owner);

        if (event.getSource() == owner && event.getPropertyName().equals(decodeString("")))
            ConditionEditFrame.accessRefreshFooter(owner);
    }

    // Reverses the XOR masking applied to embedded string constants.
    private static String decodeString(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 41; break;
                case 1: key = 35; break;
                case 2: key = 115; break;
                case 3: key = 97; break;
                default: key = 34; break;
            }
            // Each character is XORed with the key for its index modulo five; XORing again with
            // the same key restores it.
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
