/*
 * Collects a ConnectDialog's context, connections and security manager into class-value pairs. It
 * picks a report option from the radio buttons and an exclusion text from the check boxes, then
 * opens a ReportExportDialog with them, centered on the dialog's owner. The classes used as pair
 * keys are loaded by name once and cached in static fields of ConnectDialog. While the work runs
 * the dialog shows a wait cursor, which a finally block restores. An exception is turned into its
 * stack trace and shown in an ErrorMessageDialog.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.reporting.report.DwgVersionCompareReport;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.swing.ComponentUtil;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

final class HelpAction implements ActionListener
{
  final ConnectDialog dialog;
  
  HelpAction(ConnectDialog object)
  {
    dialog = object;
  }

  public void actionPerformed(ActionEvent event)
  {
    // The branch flag is read once, so the option choice below sees one consistent value.
    int j = OptionDialogBase.branchFlag;
    String s = "";
    try
    {
      // Predefined cursor 3 is the wait cursor; the finally block sets the default cursor back
      // even when a step throws.
      dialog.setCursor(Cursor.getPredefinedCursor(3));
      // Each list element is a two-slot array with a Class in slot 0 and its value in slot 1; six
      // pairs are added in this order.
      List list = new ArrayList();
      Object entry[] = new Object[2];
      Class type;
      // Each class is resolved on first use and cached in the dialog
      if((type = ConnectDialog.classRef1) == null)
      {
        try
        {
          type = Class.forName(decryptString(""));
        }
        catch(ClassNotFoundException e)
        {
          // A missing class is rethrown as NoClassDefFoundError, which is an Error and not an
          // Exception, so it skips the catch below and leaves the method; only the finally block
          // runs.
          throw new NoClassDefFoundError(e.getMessage());
        }
        ConnectDialog.classRef1 = type;
      }
      entry[0] = type;
      entry[1] = dialog.context;
      list.add(entry);
      entry = new Object[2];
      if((type = ConnectDialog.classRef2) == null)
      {
        try
        {
          type = Class.forName(decryptString(""));
        }
        catch(ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
        ConnectDialog.classRef2 = type;
      }
      entry[0] = type;
      entry[1] = "";
      list.add(entry);
      entry = new Object[2];
      // classRef2 was always set by the step above or an error was thrown, so this second
      // blank-value pair reuses that class without loading it again.
      if((type = ConnectDialog.classRef2) == null)
      {
        try
        {
          type = Class.forName(decryptString(""));
        }
        catch(ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
        ConnectDialog.classRef2 = type;
      }
      entry[0] = type;
      entry[1] = "";
      list.add(entry);
      entry = new Object[2];
      if((type = ConnectDialog.classRef3) == null)
      {
        try
        {
          type = Class.forName(decryptString(""));
        }
        catch(ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
        ConnectDialog.classRef3 = type;
      }
      entry[0] = type;
      entry[1] = dialog.sourceConnection;
      list.add(entry);
      entry = new Object[2];
      // classRef3 was filled just above, so the target-connection pair shares its class with the
      // source-connection pair.
      if((type = ConnectDialog.classRef3) == null)
      {
        try
        {
          type = Class.forName(decryptString(""));
        }
        catch(ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
        ConnectDialog.classRef3 = type;
      }
      entry[0] = type;
      entry[1] = dialog.targetConnection;
      list.add(entry);
      entry = new Object[2];
      if((type = ConnectDialog.classRef4) == null)
      {
        try
        {
          type = Class.forName(decryptString(""));
        }
        catch(ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
        ConnectDialog.classRef4 = type;
      }
      entry[0] = type;
      entry[1] = dialog.securityManager;
      list.add(entry);
      String s1;
      // With flag 0, the first radio gives FIRST_OPTION and exits the block, then the third radio
      // gives THIRD_OPTION, and anything else gives DEFAULT_OPTION. With a nonzero flag, every
      // path ends at DEFAULT_OPTION: for example, flag 1 with the first radio on falls through and
      // is then overwritten.
      selectMode:
      {
        if(dialog.getFirstRadio().isSelected())
        {
          s1 = DwgVersionCompareReport.FIRST_OPTION;
          if(j == 0)
            break selectMode;
        }
        if(dialog.getThirdRadio().isSelected())
        {
          s1 = DwgVersionCompareReport.THIRD_OPTION;
          if(j != 0)
            s1 = DwgVersionCompareReport.DEFAULT_OPTION;
        } else
        {
          s1 = DwgVersionCompareReport.DEFAULT_OPTION;
        }
      }
      // The exclusion text starts as null and stays null when both boxes are checked; each
      // unchecked box appends its constant, tables first and then views, to the replaceNVL result
      // of the text so far.
      String s2 = null;
      if(!dialog.getIncludeTablesBox().isSelected())
        s2 = (new StringBuffer(String.valueOf(SnpsStringTools.replaceNVL(s2)))).append(DwgVersionCompareReport.TABLES_EXCLUDED).toString();
      if(!dialog.getIncludeViewsBox().isSelected())
        s2 = (new StringBuffer(String.valueOf(SnpsStringTools.replaceNVL(s2)))).append(DwgVersionCompareReport.VIEWS_EXCLUDED).toString();
      // If the dialog's owner is not a JFrame, this cast throws ClassCastException, which the
      // catch below reports.
      JFrame owner = (JFrame)dialog.getOwner();
      if((type = ConnectDialog.classRef5) == null)
      {
        try
        {
          type = Class.forName(decryptString(""));
        }
        catch(ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
        ConnectDialog.classRef5 = type;
      }
      // The fifth cached class is passed as the report type, together with the exclusion text, the
      // chosen option and the pair list.
      Dialog reportDialog = new ReportExportDialog(owner, type, s2, s1, list);
      // Centering is done before show so the dialog first appears at its final position.
      ComponentUtil.centerOn(dialog.getOwner(), reportDialog);
      reportDialog.show();
    }
    catch(Exception exception)
    {
      // The full stack trace is captured as text for the error dialog.
      StringWriter writer = new StringWriter();
      exception.printStackTrace(new PrintWriter(writer));
      String s3 = writer.toString();
      // A blank trace opens no dialog; otherwise the ErrorMessageDialog is built with no owner and
      // a 220 by 200 size, and it is not kept in a variable.
      if(!s3.trim().equals(""))
        new ErrorMessageDialog(null, 0, SnpResEditFrame.getString(decryptString("")), s3, new Dimension(220, 200));
    }
    finally
    {
      dialog.setCursor(Cursor.getDefaultCursor());
    }
  }

  // Decodes a string with a rotating five-character XOR key
  private static String decryptString(String s)
  {
    // The output has the input's length, and because XOR undoes itself, applying the method twice
    // returns the original text.
    char chars[] = s.toCharArray();
    int i = chars.length;
    for(int j = 0; j < i; j++)
    {
      char c = chars[j];
      char key;
      // Positions 0 to 3 each get their own case and position 4 falls to the default, so index 7
      // uses the same key as index 2.
      switch(j % 5)
      {
      case 0:
        key = '+';
        break;

      case 1:
        key = 'G';
        break;

      case 2:
        key = 'i';
        break;

      case 3:
        key = '=';
        break;

      default:
        key = 'w';
        break;
      }
      chars[j] = (char)(c ^ key);
    }

    return new String(chars);
  }
}
