/*
 * Forwards action events to its ValueCellEditor owner. Only events whose source is the owner's
 * browse button reach the owner's static browse method, and all other sources are ignored.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ValueCellEditorButtonListener
implements ActionListener {
    final ValueCellEditor owner;

    ValueCellEditorButtonListener(ValueCellEditor valueCellEditor) {
        this.owner = valueCellEditor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == ValueCellEditor.browseButtonOf(this.owner)) {
            ValueCellEditor.browse(this.owner, e);
        }
    }
}
