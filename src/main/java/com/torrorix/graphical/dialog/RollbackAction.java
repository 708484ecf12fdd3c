/*
 * Rolls back the database connection reached through the parent frame's security connection, which
 * discards uncommitted work, and then disposes the owner dialog.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

final class RollbackAction implements ActionListener {

    final StatusIconSet owner;

    RollbackAction(StatusIconSet owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        try {
            StatusIconSet.rawParentFrame(owner).getSecurityConnection().getConnectConnection().getdBConnection()
                    .rollback();
        } catch (SQLException ex) {
            // A failed rollback is only printed, and the dialog is still disposed.
            ex.printStackTrace();
        }
        owner.dispose();
    }
}
