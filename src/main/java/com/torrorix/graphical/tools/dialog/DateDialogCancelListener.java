/*
 * Cancel handler for DateTimeDialog: it stores result 2 through the static setResult accessor,
 * then disposes the dialog, which lets a blocking showModal call return.
 */
package com.torrorix.graphical.tools.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DateDialogCancelListener implements ActionListener
{
    final DateTimeDialog dialog;

    DateDialogCancelListener(DateTimeDialog _dialog)
    {
        dialog = _dialog;
    }

    public void actionPerformed(ActionEvent event)
    {
        DateTimeDialog.setResult(dialog, 2);
        dialog.dispose();
    }
}
