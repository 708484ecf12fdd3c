/*
 * Routes events from a SequenceEditFrame's controls to the frame's handler methods. Action events
 * are matched by source against the frame's two radio buttons and four buttons, and each match
 * calls one handler. Item events from the context combo go to its item handler. Property changes
 * fired by the frame itself run the aux or extra panel initializer when the property name matches
 * the decoded literal tested for it.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class DialogEventListener implements ActionListener, ItemListener, PropertyChangeListener {
    final SequenceEditFrame dialog;

    DialogEventListener(SequenceEditFrame frame) {
        dialog = frame;
    }

    /**
     * Sources are compared with ==, so each getter must return the very component instance this
     * listener was registered on; an unmatched source does nothing.
     */
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == dialog.getSeqDataRadio())
            dialog.handleStopEditing();
        if (ae.getSource() == dialog.getContextRadio())
            dialog.onStartEditing(ae);
        if (ae.getSource() == dialog.getBrowseButton())
            dialog.onTestSequence(ae);
        if (ae.getSource() == dialog.getExpressionButton())
            dialog.onDeleteRows(ae);
        if (ae.getSource() == dialog.getRefreshButton())
            dialog.onRefreshResults(ae);
        if (ae.getSource() == dialog.getTestButton())
            dialog.onOpenExpression(ae);
    }

    public void itemStateChanged(ItemEvent ie) {
        if (ie.getSource() == dialog.getContextCombo())
            dialog.handleItemChanged(ie);
    }

    /**
     * Only events whose source is the frame itself reach the name comparison, because && stops at
     * the failed source test.
     */
    public void propertyChange(PropertyChangeEvent pce) {
        if (pce.getSource() == dialog && pce.getPropertyName().equals(decode("")))
            dialog.initAuxPanel();
        if (pce.getSource() == dialog && pce.getPropertyName().equals(decode("")))
            dialog.initExtraPanel();
    }

    // Undoes the five-value XOR mask applied to encoded literals.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Keys repeat every five characters; for example position 6 gives 6 % 5 = 1 and uses
            // 106.
            switch (i % 5) {
                case 0:
                    key = 51;
                    break;
                case 1:
                    key = 106;
                    break;
                case 2:
                    key = 14;
                    break;
                case 3:
                    key = 24;
                    break;
                default:
                    key = 16;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
