/*
 * Writes 0 into TextInputDialog.result and disposes the dialog; getOkButton attaches this
 * listener, so a 0 from showModal means the OK button closed the dialog.
 */
package com.torrorix.graphical.tools.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TextDialogCancelListener implements ActionListener
{
    final TextInputDialog dialog;

    TextDialogCancelListener(TextInputDialog _dialog)
    {
        dialog = _dialog;
    }

    public void actionPerformed(ActionEvent ae)
    {
        dialog.result = 0;
        dialog.dispose();
    }
}
