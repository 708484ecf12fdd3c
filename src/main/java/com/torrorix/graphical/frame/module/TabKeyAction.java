/*
 * Turns an action on a JOptionPane into a synthetic Tab key press dispatched back to that same
 * pane.
 */
package com.torrorix.graphical.frame.module;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

class TabKeyAction extends AbstractAction {
    
    private boolean noModifier;

    TabKeyAction(boolean noModifier) {
        this.noModifier = noModifier;
    }

    public void actionPerformed(ActionEvent e) {
        Component op = (JOptionPane) e.getSource();
        // Shift is added unless noModifier is true. The timestamp comes from the action event, and
        // location 0 is KEY_LOCATION_UNKNOWN.
        KeyEvent newEvent = new KeyEvent(op, KeyEvent.KEY_PRESSED, e.getWhen(), (noModifier ? 0 : KeyEvent.SHIFT_DOWN_MASK), KeyEvent.VK_TAB, KeyEvent.CHAR_UNDEFINED, 0);
        op.dispatchEvent(newEvent);
    }
    
}
