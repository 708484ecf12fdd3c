/*
 * Writes 2 into TextInputDialog.result and disposes the dialog; getCancelButton attaches this
 * listener, so 2 matches both Cancel and a window closed any other way.
 */
package com.torrorix.graphical.tools.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TextDialogOkListener implements ActionListener
{
    final TextInputDialog dialog;

    TextDialogOkListener(TextInputDialog _dialog)
    {
        dialog = _dialog;
    }

    public void actionPerformed(ActionEvent ae)
    {
        dialog.result = 2;
        dialog.dispose();
    }
}
