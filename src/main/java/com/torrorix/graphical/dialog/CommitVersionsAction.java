/*
 * Saves the edited version rows and commits them together. On each click it walks every SnpVersion
 * row of the frame's version table model and calls update on each row whose current state is 2. It
 * then commits the target database connection once and disables the frame's apply button.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.graphical.component.jtable.impl.VersionTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.Iterator;

final class CommitVersionsAction implements ActionListener
{
        final VersionManagerFrame oc;
        
        CommitVersionsAction(final VersionManagerFrame o)
        {
            oc = o;
        }
        
        @Override
		public void actionPerformed(final ActionEvent avt)
        {
            try
            {
                Iterator iter = ((VersionTableModel)oc.getVersionTable().getModel()).getRows().iterator();
                
                // store the modified versions, then commit them all at once
                while (iter.hasNext())
                {
                    SnpVersion version = (SnpVersion)iter.next();
                    if (version.getCurrentState() == 2)
                    {
                        try
                        {
                            version.update();
                        }
                        catch (Exception exception)
                        {
                            // A row that fails is reported and skipped, and the loop goes on, so
                            // the other rows still reach the single commit.
                            oc.reportError(oc, exception);
                        }
                    }

                }

                oc.targetConnection.getConnectConnection().getdBConnection().commit();
            }
            catch (SQLException sqlexception)
            {
                oc.reportError(oc, sqlexception);
            }
            // This line also runs after a commit error, so the button is disabled after any
            // attempt.
            oc.getApplyButton().setEnabled(false);
        }
    }
