package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class ToolbarEventRouter implements ActionListener, ItemListener, KeyListener {

    final NewEncryptionDlg owner;

    ToolbarEventRouter(NewEncryptionDlg owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent event) {
        if (event.getSource() == NewEncryptionDlg.getCancelButtonOf(owner)) {
            NewEncryptionDlg.cancelAction(owner, event);
        }
        if (event.getSource() == NewEncryptionDlg.getOkButtonOf(owner)) {
            NewEncryptionDlg.okAction(owner, event);
        }
        if (event.getSource() == NewEncryptionDlg.getBrowseButtonOf(owner)) {
            NewEncryptionDlg.browseAction(owner, event);
        }
        if (event.getSource() == NewEncryptionDlg.getLoadRadioOf(owner)) {
            NewEncryptionDlg.syncOkEnabledOf(owner);
        }
        if (event.getSource() == NewEncryptionDlg.getTypeRadioOf(owner)) {
            NewEncryptionDlg.textFieldAction(owner, event);
        }
    }

    public void itemStateChanged(final ItemEvent event) {
        if (event.getSource() == NewEncryptionDlg.getTypeRadioOf(owner)) {
            NewEncryptionDlg.syncTextFieldEnabledOf(owner);
        }
        if (event.getSource() == NewEncryptionDlg.getTypeRadioOf(owner)) {
            NewEncryptionDlg.syncBrowseEnabledOf(owner);
        }
    }

    public void keyTyped(final KeyEvent e) {
    }

    public void keyPressed(final KeyEvent e) {
    }

    public void keyReleased(final KeyEvent event) {
        if (event.getSource() == NewEncryptionDlg.getKeyFieldOf(owner)) {
            NewEncryptionDlg.keyAction(owner, event);
        }
    }
}
