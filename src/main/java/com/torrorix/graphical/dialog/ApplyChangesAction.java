/*
 * Button handler that asks the VarScenPromptDialog given to its constructor to move its selection
 * up. Any SnpsSimpleMessageException from that move is shown through the same dialog, so it never
 * leaves the handler.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Inner class to move the selected Up */
final class ApplyChangesAction implements ActionListener
{
        final VarScenPromptDialog oc;
        ApplyChangesAction(final VarScenPromptDialog o)
        {
            oc = o;
        }
        
        public void actionPerformed(final ActionEvent e)
        {
            try
            {
                oc.moveSelectedUpFor(oc);
            }
            catch(SnpsSimpleMessageException ex)
            {
            	oc.showErrorFor(oc, ex);
            }
        }
    }
