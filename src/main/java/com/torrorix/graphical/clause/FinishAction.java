package com.torrorix.graphical.clause;

import com.torrorix.core.SecurityAccessException;

import java.util.ResourceBundle;

class FinishAction extends AbstractStageAction {

  /**
   * NLS support
   */
  private static ResourceBundle bundle = ResourceBundle
      .getBundle(decode(""));
  public static final String label = bundle
      .getString(decode(""));

  /**
   * create this action for the specified table panel.
   */
  FinishAction(final ColumnMappingPanel table,
      com.torrorix.graphical.desktop.GraphicalDesktopPane view,
      Object target)
  {
    super(label, table, view, target);
  }

  /**
   * Clear the stage, delete the dependent objects and clear the table panel,
   * then notify the listeners and update the tooltips.
   */
  public void execute() {
    try {
      getStateStore().getPop().setWstage("");
    } catch (SecurityAccessException e) {
      // ignored
    }
    getStateStore().deleteDependentObjects();
    getStage().clearTable();
    com.torrorix.graphical.cache.ViewFactory2.notifyListener(
        603,
        (DataPanel) getContext(),
        getCacheManager());
    ((DataPanel) getContext())
        .updateTooltips();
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
          key = 99;
          break;
        case 1:
          key = 16;
          break;
        case 2:
          key = 81;
          break;
        case 3:
          key = 91;
          break;
        default:
          key = 6;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}
