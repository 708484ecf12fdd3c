/*
 * Assigns a column at an index carried by the action's target, passing that index to the stage
 * panel's assignColumn.
 */
package com.torrorix.graphical.clause;

import java.util.ResourceBundle;

class SelectIndexAction extends AbstractStageAction {

  /*
   * NLS support
   */
  private static ResourceBundle bundle = ResourceBundle
      .getBundle(decode(""));
  public static final String label = bundle
      .getString(decode(""));

  SelectIndexAction(final ColumnMappingPanel table,
      com.torrorix.graphical.desktop.GraphicalDesktopPane view,
      Object target)
  {
    super(label, table, view, target);
  }

  /**
   * assign the column at the target index.
   */
  public void execute() {
    // The target must be an Integer; any other type throws ClassCastException, and null throws
    // NullPointerException when it is unboxed.
    getStage().assignColumn(((Integer) getTarget()).intValue());
  }

  /**
   * Decodes a string constant.
   */
  private static String decode(String s) {
    // Each character is XORed with a key chosen by its index modulo 5: index 3 uses the case 3 key
    // and index 5 wraps back to case 0.
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 85;
          break;
        case 1:
          key = 76;
          break;
        case 2:
          key = 87;
          break;
        case 3:
          key = 108;
          break;
        default:
          key = 25;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}
