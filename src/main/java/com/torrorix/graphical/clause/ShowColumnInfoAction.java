/*
 * Shows a message dialog describing a column. The text starts with a formatted line naming the
 * column, then lists the entries returned by getReferencingPops, one per line.
 */
package com.torrorix.graphical.clause;

import com.torrorix.core.PrintfFormat;
import com.torrorix.graphical.dialog.MessageDialog;

import java.util.Iterator;
import java.util.ResourceBundle;

/**
 * ShowColumnInfoAction
 */
class ShowColumnInfoAction extends AbstractStageAction {

  /**
   * NLS support
   */
  private static ResourceBundle bundle = ResourceBundle
      .getBundle(decode(""));
  public static final String label = bundle
      .getString(decode(""));
  public static final String labelMessage = bundle
      .getString(decode(""));
  public static final String labelColumnInfo = bundle
      .getString(decode(""));

  ShowColumnInfoAction(final ColumnMappingPanel table,
      com.torrorix.graphical.desktop.GraphicalDesktopPane view,
      Object target)
  {
    super(label, table, view, target);
  }

  /**
   * execute the show column info action
   */
  public void execute() {
    // The target must be a PopColNode, otherwise this cast throws ClassCastException.
    final PopColNode column = (PopColNode) getTarget();
    String message = new PrintfFormat(labelColumnInfo)
        .formatString(column.getColName());
    // Each element is cast to String, so the collection may hold only strings; an empty collection
    // leaves just the first line.
    for (Iterator it = column.getReferencingPops().iterator(); it
        .hasNext();)
    {
      // The char '\n' is added to a String, so this is concatenation; two chars would be summed as
      // numbers. A column with two referencing entries yields a three-line message.
      message += '\n' + ((String) it.next());
    }
    new MessageDialog(
        getContext(),
        1,
        labelMessage,
        message,
        0);
  }

  /**
   * Decodes a string constant.
   */
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 80;
          break;
        case 1:
          key = 123;
          break;
        case 2:
          key = 62;
          break;
        case 3:
          key = 57;
          break;
        default:
          key = 124;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}
