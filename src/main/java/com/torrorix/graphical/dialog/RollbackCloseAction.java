/*
 * Discards pending work and closes: it rolls back the frame's target database connection, reports
 * any SQLException through the frame, and disposes the frame whether or not the rollback
 * succeeded.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

final class RollbackCloseAction implements ActionListener
{
        final VersionManagerFrame oc;
        RollbackCloseAction(final VersionManagerFrame o)
        {
            oc = o;
        }
        
        public void actionPerformed(final ActionEvent e)
        {
            try
            {
                oc.targetConnection.getConnectConnection().getdBConnection().rollback();
            }
            catch(SQLException ex)
            {
            	oc.reportError(oc, ex);
            }
            oc.dispose();
        }
    }
