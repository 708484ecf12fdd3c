/*
 * Button handler that, on each click, calls exportSelected on the VersionManagerFrame given to its
 * constructor and does nothing else.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CommitAction implements ActionListener
{
        final VersionManagerFrame oc;
        CommitAction(final VersionManagerFrame o)
        {
            oc = o;
        }
        
         public void actionPerformed(final ActionEvent e)
        {
            oc.exportSelected();
        }
    }
