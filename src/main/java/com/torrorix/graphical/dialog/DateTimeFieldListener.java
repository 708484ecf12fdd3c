/*
 * When its action fires, the listener opens a modal DateTimeDialog for the owner
 * ConnectionDialog's login field. If the user confirms, it writes the chosen moment back to that
 * field in the default locale's date-time format.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.tools.dialog.DateTimeDialog;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

final class DateTimeFieldListener
  implements ActionListener
{
  final ConnectionDialog owner;

  DateTimeFieldListener(ConnectionDialog connectionDialog)
  {
    this.owner = connectionDialog;
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    DateTimeDialog dateTimeDialog = new DateTimeDialog();
    // The current time is set first, so a blank field opens the chooser at now. Unparsable text is
    // reported through handleError and also opens the chooser at now.
    dateTimeDialog.setDateTime(Calendar.getInstance().getTime());
    try {
      if (!SnpsStringTools.replaceNVL(this.owner.getLoginField().getText()).equals(""))
        dateTimeDialog.setDateTime(DateFormat.getDateTimeInstance().parse(
          this.owner.getLoginField().getText()));
    } catch (ParseException parseException) {
      this.owner.handleError(parseException);
    }
    // Only a showModal result of 0 updates the field. A Date built from getTimeMillis is formatted
    // with the same style used for parsing above.
    if (dateTimeDialog.showModal() == 0)
      this.owner.getLoginField().setText(DateFormat.getDateTimeInstance()
        .format(new Date(dateTimeDialog.getTimeMillis())));
  }
}
