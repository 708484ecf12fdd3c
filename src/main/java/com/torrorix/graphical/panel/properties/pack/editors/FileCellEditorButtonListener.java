/*
 * Forwards action events to its FileCellEditor owner. Only events whose source is the owner's
 * browse button reach the owner's static browse method, and all other sources are ignored.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileCellEditorButtonListener
implements ActionListener {
    final FileCellEditor owner;

    FileCellEditorButtonListener(FileCellEditor fileCellEditor) {
        this.owner = fileCellEditor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == FileCellEditor.browseButtonOf(this.owner)) {
            FileCellEditor.browse(this.owner, e);
        }
    }
}
