/*
 * Receives every action, focus, item and key event the wizard registers and routes each one by the
 * identity of its source. Each test calls one of the wizard's static accessors, which return the
 * lazily created component, so the comparison sees the same instance the listener was added to. A
 * match goes to the static forward method paired with that test, which calls into one of the
 * wizard's exception-catching handlers. The empty callbacks exist only to satisfy the listener
 * interfaces.
 */
package com.torrorix.wizards;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class MasterRepositoryImportWizard$IvjEventHandler implements ActionListener, FocusListener, ItemListener, KeyListener {
    final MasterRepositoryImportWizard wizard;

    MasterRepositoryImportWizard$IvjEventHandler(MasterRepositoryImportWizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Sources are tested one after another rather than with else; each accessor returns a
        // different component, so at most one branch runs per event.
        if (event.getSource() == MasterRepositoryImportWizard.importButtonOf(wizard)) {
            MasterRepositoryImportWizard.forwardImport(wizard, event);
        }
        if (event.getSource() == MasterRepositoryImportWizard.testButtonOf(wizard)) {
            MasterRepositoryImportWizard.forwardCancel(wizard, event);
        }
        if (event.getSource() == MasterRepositoryImportWizard.browseButtonOf(wizard)) {
            MasterRepositoryImportWizard.forwardBrowse(wizard, event);
        }
        if (event.getSource() == MasterRepositoryImportWizard.selectDriverButtonOf(wizard)) {
            MasterRepositoryImportWizard.forwardSelectDriver(wizard, event);
        }
        if (event.getSource() == MasterRepositoryImportWizard.selectUrlButtonOf(wizard)) {
            MasterRepositoryImportWizard.forwardSelectUrl(wizard, event);
        }
        if (event.getSource() == MasterRepositoryImportWizard.cancelButtonOf(wizard)) {
            MasterRepositoryImportWizard.forwardCancelAction(wizard, event);
        }
    }

    @Override
    public void focusGained(FocusEvent event) {
    }

    @Override
    public void focusLost(FocusEvent event) {
        // Only the path field reports focus loss, so leaving it triggers a rescan of the typed
        // path.
        if (event.getSource() == MasterRepositoryImportWizard.fileFieldOf(wizard)) {
            MasterRepositoryImportWizard.forwardPathFocus(wizard, event);
        }
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        if (event.getSource() == MasterRepositoryImportWizard.fileCheckBoxOf(wizard)) {
            MasterRepositoryImportWizard.forwardFileMode(wizard, event);
        }
        if (event.getSource() == MasterRepositoryImportWizard.loginComboOf(wizard)) {
            MasterRepositoryImportWizard.forwardLogin(wizard, event);
        }
    }

    @Override
    public void keyPressed(KeyEvent event) {
    }

    @Override
    public void keyReleased(KeyEvent event) {
        if (event.getSource() == MasterRepositoryImportWizard.portFieldOf(wizard)) {
            MasterRepositoryImportWizard.forwardPortKey(wizard, event);
        }
    }

    @Override
    public void keyTyped(KeyEvent event) {
    }
}
