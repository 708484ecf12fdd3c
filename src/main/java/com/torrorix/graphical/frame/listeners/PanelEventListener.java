/*
 * Forwards events from a ScenarioEditFrame to the frame's static access methods. An action from
 * the run button goes to its action handler. Property changes fired by the frame itself refresh
 * the prompt, the versions or the variable list, each when the property name matches the decoded
 * literal tested for it. Key events are accepted but do nothing.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PanelEventListener implements ActionListener, KeyListener, PropertyChangeListener {
    final ScenarioEditFrame panel;

    PanelEventListener(ScenarioEditFrame frame) {
        panel = frame;
    }

    public void actionPerformed(ActionEvent event) {
        // Only the run button is handled; actions from any other source registered with this
        // listener are dropped.
        if (event.getSource() == ScenarioEditFrame.accessRunButton(panel))
            ScenarioEditFrame.accessHandleAction(panel, event);
    }

    /**
     * The three key callbacks are empty; they exist only so the class satisfies KeyListener.
     */
    public void keyPressed(KeyEvent event) {
    }

    public void keyReleased(KeyEvent event) {
    }

    public void keyTyped(KeyEvent event) {
    }

    public void propertyChange(PropertyChangeEvent event) {
        // Each check tests the source first, so the frame's own events are the only ones whose
        // name is compared.
        if (event.getSource() == panel && event.getPropertyName().equals(decode("")))
            ScenarioEditFrame.accessRefreshPrompt(panel);
        if (event.getSource() == panel && event.getPropertyName().equals(decode("")))
            ScenarioEditFrame.accessRefreshVersions(panel);
        if (event.getSource() == panel && event.getPropertyName().equals(decode("")))
            ScenarioEditFrame.accessRefreshVarList(panel);
    }

    // Undoes the five-value XOR mask applied to encoded literals.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Position i picks its key by i % 5, so position 4 uses 40 and position 5 starts over
            // with 31.
            switch (i % 5) {
                case 0:
                    key = 31;
                    break;
                case 1:
                    key = 93;
                    break;
                case 2:
                    key = 123;
                    break;
                case 3:
                    key = 31;
                    break;
                default:
                    key = 40;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
