package com.torrorix.graphical.frame.listeners;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sets the updating-values flag of the owning frame when a key is typed.
 *
 */
final class TypingFlagListener extends KeyAdapter {
    
    //
    // Instance variables, set up in the constructor
    //
    final ColumnEditFrame owner;
    
    TypingFlagListener(ColumnEditFrame colUI) {
        super();
        this.owner = colUI;
    }
    
    public void keyTyped(KeyEvent e) {
        ColumnEditFrame.setUpdatingValues(this.owner, true);
    }
}
