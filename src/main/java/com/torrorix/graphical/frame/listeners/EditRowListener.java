/*
 * Removes the selected line of the action editor's lines table; getSelectedRow returns -1 when
 * nothing is selected, and that value is passed on as it is.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditRowListener implements ActionListener {

    final ActionEditFrame owner;

    EditRowListener(ActionEditFrame parent) {
        owner = parent;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.removeLineAt(owner.getLinesTable().getSelectedRow());
    }
}
