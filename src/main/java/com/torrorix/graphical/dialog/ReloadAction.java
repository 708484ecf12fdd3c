package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Inner class forwarding to the OK handler of the Dialog */
final class ReloadAction implements ActionListener
{
        /** Outer instance */
        final SetVersionDialog oc;
        
        ReloadAction(final SetVersionDialog o)
        {
            oc = o;
        }
        
        @Override
		public void actionPerformed(final ActionEvent evt)
        {
            oc.onOk();
        }
    }
