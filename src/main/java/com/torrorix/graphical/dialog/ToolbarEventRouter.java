/*
 * Routes the owner dialog's action, item and key events to its handlers by comparing the event
 * source with each control. The cancel, OK and browse buttons go to their handlers, and the load
 * radio resyncs the OK button's state. The type radio's action event goes to the text-field
 * handler, while its item changes resync the text field and the browse button. Only key releases
 * in the key field are forwarded.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class ToolbarEventRouter implements ActionListener, ItemListener, KeyListener {

    final EncryptionKeyDialog5 owner;

    ToolbarEventRouter(EncryptionKeyDialog5 owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent event) {
        if (event.getSource() == EncryptionKeyDialog5.getCancelButtonOf(owner)) {
            EncryptionKeyDialog5.cancelAction(owner, event);
        }
        if (event.getSource() == EncryptionKeyDialog5.getOkButtonOf(owner)) {
            EncryptionKeyDialog5.okAction(owner, event);
        }
        if (event.getSource() == EncryptionKeyDialog5.getBrowseButtonOf(owner)) {
            EncryptionKeyDialog5.browseAction(owner, event);
        }
        if (event.getSource() == EncryptionKeyDialog5.getLoadRadioOf(owner)) {
            EncryptionKeyDialog5.syncOkEnabledOf(owner);
        }
        // The type radio is routed in two places: its action event here, and its item changes in
        // itemStateChanged.
        if (event.getSource() == EncryptionKeyDialog5.getTypeRadioOf(owner)) {
            EncryptionKeyDialog5.textFieldAction(owner, event);
        }
    }

    public void itemStateChanged(final ItemEvent event) {
        if (event.getSource() == EncryptionKeyDialog5.getTypeRadioOf(owner)) {
            EncryptionKeyDialog5.syncTextFieldEnabledOf(owner);
        }
        // The same type radio item change triggers both syncs, the text field first and then the
        // browse button.
        if (event.getSource() == EncryptionKeyDialog5.getTypeRadioOf(owner)) {
            EncryptionKeyDialog5.syncBrowseEnabledOf(owner);
        }
    }

    /**
     * Typed and pressed keys are ignored; only keyReleased forwards key events.
     */
    public void keyTyped(final KeyEvent e) {
    }

    public void keyPressed(final KeyEvent e) {
    }

    public void keyReleased(final KeyEvent event) {
        if (event.getSource() == EncryptionKeyDialog5.getKeyFieldOf(owner)) {
            EncryptionKeyDialog5.keyAction(owner, event);
        }
    }
}
