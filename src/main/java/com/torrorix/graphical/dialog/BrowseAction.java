/*
 * Opens a file chooser at the directory typed in the owner's text field, filtered by extension,
 * and passes an approved file to the owner's loadFromFile.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

final class BrowseAction implements ActionListener {

    final ObjectListDialog2 owner;

    BrowseAction(ObjectListDialog2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        JFileChooser fc = new JFileChooser(ObjectListDialog2.getTextFieldOf(owner).getText());
        fc.setFileFilter(new FileExtensionFilter(this));
        // If the chooser is cancelled or closed, nothing is loaded.
        if (fc.showOpenDialog(owner) == JFileChooser.APPROVE_OPTION) {
            owner.loadFromFile(fc.getSelectedFile());
        }
    }
}
