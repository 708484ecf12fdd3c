/*
 * After each key release in a text field, passes the field's raw text to the owning ParamBinding
 * as an ObjectValue, then updates the owner's text with the normalized form.
 */
package com.torrorix.graphical.actions2;

import com.torrorix.tools.core.SnpsStringTools;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

final class TextFieldKeyListener extends KeyAdapter {
    final ParamBinding owner;

    TextFieldKeyListener(ParamBinding owner) {
        this.owner = owner;
    }

    /**
     * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
     */
    public void keyReleased(KeyEvent event) {
        // The event source is cast to JTextField, so this listener only works on text fields.
        String txt = ((JTextField) event.getSource()).getText();
        ParamBinding.applyValue(this.owner, new ObjectValue(txt));
        this.owner.updateText(SnpsStringTools.normalize(txt));
    }

}
