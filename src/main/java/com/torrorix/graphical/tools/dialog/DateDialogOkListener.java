/*
 * OK handler for DateTimeDialog: it stores result 0, the value selectDateWithInitial treats as
 * acceptance, then disposes the dialog so that showModal returns.
 */
package com.torrorix.graphical.tools.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DateDialogOkListener implements ActionListener
{
    final DateTimeDialog dialog;

    DateDialogOkListener(DateTimeDialog _dialog)
    {
        dialog = _dialog;
    }

    public void actionPerformed(ActionEvent event)
    {
        DateTimeDialog.setResult(dialog, 0);
        dialog.dispose();
    }
}
