/*
 * Button handler that calls applyFilter on the VersionManagerFrame given to its constructor on
 * each click and adds no logic of its own.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowVersionsAction implements ActionListener
{
        final VersionManagerFrame oc;
        ShowVersionsAction(final VersionManagerFrame o)
        {
            oc = o;
        }
        
        public void actionPerformed(final ActionEvent e)
        {
            oc.applyFilter();
        }
    }
