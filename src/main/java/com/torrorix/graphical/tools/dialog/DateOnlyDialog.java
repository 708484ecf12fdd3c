/*
 * A DateTimeDialog with the time field hidden; each constructor lets the base class build and pack
 * the dialog first, then hides the time part of the picker.
 */
package com.torrorix.graphical.tools.dialog;

import java.awt.Dialog;
import java.awt.HeadlessException;

public class DateOnlyDialog extends DateTimeDialog
{
    public DateOnlyDialog(Dialog dialog, String s)
        throws HeadlessException
    {
        super(dialog, s);
        // The hidden time spinner still feeds getSelectedDateTime, so its current hour, minute and
        // second end up in the result.
        getDateTimePicker().setTimeVisible(false);
    }

    public DateOnlyDialog()
        throws HeadlessException
    {
        // This implicitly calls the no-argument base constructor, so the dialog has no owner.
        getDateTimePicker().setTimeVisible(false);
    }

    public DateOnlyDialog(Dialog dialog)
        throws HeadlessException
    {
        super(dialog);
        getDateTimePicker().setTimeVisible(false);
    }
}
