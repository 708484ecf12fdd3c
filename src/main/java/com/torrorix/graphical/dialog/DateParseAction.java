/*
 * Lets the user pick the owner's end date in a date-time dialog. The field's current text is
 * parsed with the default date-time format to preset the dialog, and a confirmed choice is written
 * back into the field in that same format.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.tools.dialog.DateTimeDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

final class DateParseAction implements ActionListener {

    final PurgeSessionDialog owner;

    DateParseAction(PurgeSessionDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent event) {
        DateTimeDialog dtd = new DateTimeDialog();
        try {
            dtd.setDateTime(DateFormat.getDateTimeInstance().parse(
                    (PurgeSessionDialog.getEndDateFieldOf(owner).getText())));
        } catch (ParseException pe) {
            // Text that cannot be parsed goes to the owner's error handler, but the dialog is
            // still shown.
            PurgeSessionDialog.dispatchError(owner, pe);
        }
        // Only a return of 0 writes the chosen time back; any other result leaves the field
        // unchanged.
        if (dtd.showModal() == 0) {
            long tmpDate = dtd.getTimeMillis();
            PurgeSessionDialog.getEndDateFieldOf(owner).setText(
                    DateFormat.getDateTimeInstance().format(
                            new Date(tmpDate)));
        }
    }
}
