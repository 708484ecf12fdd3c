package com.torrorix.graphical.action;

import com.torrorix.graphical.userparam.SnpsUserParamList;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;

/**
 * Boolean Action for User parameters
 *
 * @see    SnpsUserParamList
 */
final class CheckBoxParamAction extends AbstractAction {
    /**
     * Constructor for the CheckBoxParamAction object
     *
     * @param  theParamName the action name
     */
    CheckBoxParamAction(String theParamName) {
        super(theParamName);
    }

    /**
     * Stores the selection state of the source check box in the user parameter.
     *
     * @param e the action event
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() instanceof JCheckBox) {
            JCheckBox cb = (JCheckBox) e.getSource();

            SnpsUserParamList.getInstance().getUserParam(decode("")).setValue(
                Boolean.toString(cb.isSelected()));
        }
    }

    // Decodes an obfuscated string literal.
    private static String decode(String s) {
        char[] cs = s.toCharArray();
        int length = cs.length;
        for (int i = 0; i < length; i++) {
            char ch = cs[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 35;
                    break;
                case 1:
                    key = 79;
                    break;
                case 2:
                    key = 68;
                    break;
                case 3:
                    key = 3;
                    break;
                default:
                    key = 70;
                    break;
            }
            cs[i] = (char) (ch ^ key);
        }
        return new String(cs);
    }
}
