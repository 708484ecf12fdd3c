package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Inner class hiding the Dialog with the cancel result */
final class CloseDialogAction implements ActionListener
{
        /** Outer instance */
        final SetVersionDialog oc;
        
        CloseDialogAction(final SetVersionDialog o)
        {
            oc = o;
        }
        
        @Override
		public void actionPerformed(final ActionEvent evt)
        {
            oc.closeResult = 1;
            oc.dialog.setVisible(false);
        }
    }
