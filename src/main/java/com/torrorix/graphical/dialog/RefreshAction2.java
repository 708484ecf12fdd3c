/*
 * Button handler that calls checkOutSelected on the VersionManagerFrame given to its constructor
 * on each click and adds no logic of its own.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshAction2 implements ActionListener
{
        final VersionManagerFrame oc;
        RefreshAction2(final VersionManagerFrame o)
        {
            oc = o;
        }
        
        public void actionPerformed(final ActionEvent e)
        {
            oc.checkOutSelected();
        }
    }
