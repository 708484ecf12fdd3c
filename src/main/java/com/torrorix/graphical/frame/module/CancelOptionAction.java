/*
 * Swing action that, when fired by a JOptionPane, sets the pane's value to -1, the same value as
 * JOptionPane.CLOSED_OPTION.
 */
package com.torrorix.graphical.frame.module;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

class CancelOptionAction extends AbstractAction {
    
    CancelOptionAction() {
        super();
    }

    public void actionPerformed(ActionEvent e) {
        JOptionPane op = (JOptionPane) e.getSource();
        op.setValue(new Integer(-1));
    }

}
