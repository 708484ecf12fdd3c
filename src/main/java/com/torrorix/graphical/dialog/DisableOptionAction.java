/*
 * Button handler that calls updatePromptOrderFor with false on the VarScenPromptDialog given to
 * its constructor. Any SecurityAccessException is shown through that dialog's error display.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.SecurityAccessException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DisableOptionAction implements ActionListener
{
        final VarScenPromptDialog oc;
        DisableOptionAction(final VarScenPromptDialog o)
        {
            oc = o;
        }
        
        public void actionPerformed(final ActionEvent e)
        {
            try
            {
                oc.updatePromptOrderFor(oc, false);
            }
            catch(SecurityAccessException ex)
            {
            	oc.showErrorFor(oc, ex);
            }
        }
    }
