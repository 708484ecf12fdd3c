/*
 * Button handler that calls updatePromptOrderFor with true on the VarScenPromptDialog given to its
 * constructor. Any SecurityAccessException is shown through that dialog instead of being thrown
 * on.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.SecurityAccessException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EnableOptionAction implements ActionListener
{
        final VarScenPromptDialog oc;
        EnableOptionAction(final VarScenPromptDialog o)
        {
            oc = o;
        }
        
        public void actionPerformed(final ActionEvent e)
        {
            try
            {
                oc.updatePromptOrderFor(oc, true);
            }
            catch(SecurityAccessException ex)
            {
            	oc.showErrorFor(oc, ex);
            }
        }
    }
