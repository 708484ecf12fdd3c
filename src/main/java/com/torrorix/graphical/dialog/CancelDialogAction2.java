package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Inner class hiding the Dialog with the cancel result */
final class CancelDialogAction2 implements ActionListener
{
        /** Outer instance */
        final VarScenPromptDialog oc;
        
        CancelDialogAction2(final VarScenPromptDialog o)
        {
            oc = o;
        }

        public void actionPerformed(final ActionEvent avt)
        {
            oc.closeResult = 1;
            oc.dialog.setVisible(false);
        }
    }
