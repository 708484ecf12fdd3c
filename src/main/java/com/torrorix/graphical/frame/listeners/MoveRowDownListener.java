/*
 * Asks the action editor to move the selected line to the next index, from row to row + 1; with no
 * selection this is -1 to 0.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MoveRowDownListener implements ActionListener {

    final ActionEditFrame owner;

    MoveRowDownListener(ActionEditFrame parent) {
        owner = parent;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        int row = owner.getLinesTable().getSelectedRow();
        owner.moveLine(row, row + 1);
    }
}
