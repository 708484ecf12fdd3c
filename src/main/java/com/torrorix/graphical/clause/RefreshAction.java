/*
 * Rebuilds the table panel's column mappings from the state store's tree. On execution it builds a
 * table map from the tree and applies it to the stage panel.
 */
package com.torrorix.graphical.clause;

import java.util.ResourceBundle;

class RefreshAction extends AbstractStageAction {

  /*
   * NLS support
   */
  private static ResourceBundle bundle = ResourceBundle
      .getBundle(decode(""));
  /**
   * Must stay below bundle, since static initializers run in textual order and bundle would still
   * be null.
   */
  public static final String label = bundle
      .getString(decode(""));

  /**
   * Create a refresh action for the specified table.
   */
  RefreshAction(final ColumnMappingPanel table,
      com.torrorix.graphical.desktop.GraphicalDesktopPane view,
      Object target)
  {
    super(label, table, view, target);
  }

  /**
   * execute the action.
   */
  public void execute() {
    // The map is not cached, so every execution calls buildTableMap again before applying it.
    getStage().applyMappings(
        getStateStore().getTree().buildTableMap(true),
        false);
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
          key = 36;
          break;
        case 1:
          key = 76;
          break;
        case 2:
          key = 75;
          break;
        case 3:
          key = 71;
          break;
        default:
          key = 68;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}
