/*
 * A stage action that, when executed, appends a blank column to the table panel it was built for.
 * Its label is read from a resource bundle when the class loads.
 */
package com.torrorix.graphical.clause;

import java.util.ResourceBundle;

class CommitAction extends AbstractStageAction {

  /*
   * NLS support
   */
  private static ResourceBundle bundle = ResourceBundle
      .getBundle(decode(""));
  /**
   * Must stay below bundle, because static initializers run in textual order and bundle would
   * still be null here.
   */
  public static final String label = bundle
      .getString(decode(""));

  /**
   * create the CommitAction.
   */
  CommitAction(
      final ColumnMappingPanel table,
      com.torrorix.graphical.desktop.GraphicalDesktopPane view,
      Object target)
  {
    super(label, table, view, target);
  }

  /**
   * Execute the action : append a blank column to the table panel.
   */
  public void execute() {
    getStage().appendBlankColumn();
  }

  /**
   * Decodes a string constant.
   */
  private static String decode(String s) {
    // Each character is XORed with one of five keys chosen by its index modulo 5, so index 7 uses
    // the case 2 key and the pattern repeats every five characters.
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 5;
          break;
        case 1:
          key = 52;
          break;
        case 2:
          key = 110;
          break;
        case 3:
          key = 55;
          break;
        default:
          key = 83;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}
