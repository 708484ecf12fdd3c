/*
 * Shows an exception to the user in an ErrorMessageDialog above a parent component, under a given
 * header.
 */
package com.torrorix.graphical.api;

import com.torrorix.graphical.dialog.ErrorMessageDialog;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.awt.Component;
import java.awt.Dimension;

public class ErrorDisplay
{
  public static void showError(Exception exc, Component parent, String header)
  {
    // The icon selector passed to the dialog is 1 for SnpsSimpleMessageException and 0 for every
    // other exception.
    int nIcon = 0;

    if (exc instanceof SnpsSimpleMessageException) 
        nIcon = 1;

    // The dialog is built with a fixed 200 by 200 size, and no reference to it is kept.
    new ErrorMessageDialog(parent,
                           nIcon,
                           header,
                           exc,
                           new Dimension(200, 200));
  }
}
