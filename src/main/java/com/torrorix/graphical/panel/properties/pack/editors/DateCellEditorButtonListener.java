/*
 * Forwards action events to its DateCellEditor2 owner. Only events whose source is the owner's
 * browse button reach the owner's static browse method, and all other sources are ignored.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DateCellEditorButtonListener
implements ActionListener {
    final DateCellEditor2 owner;

    DateCellEditorButtonListener(DateCellEditor2 dateCellEditor2) {
        this.owner = dateCellEditor2;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == DateCellEditor2.browseButtonOf(this.owner)) {
            DateCellEditor2.browse(this.owner, e);
        }
    }
}
