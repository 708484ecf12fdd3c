/*
 * Removes the target from the context container. A clause view of kind 3 is instead routed through
 * the editor panel's confirmation and table removal.
 */
package com.torrorix.graphical.clause;

import java.awt.Component;
import java.util.ResourceBundle;

/**
 * Removes the target component from its container.
 */
class RemoveComponentAction extends BaseCacheProperties {

  /*
   * NLS support
   */
  private static ResourceBundle bundle = ResourceBundle
      .getBundle(decode(""));
  public static final String label = bundle
      .getString(decode(""));

  RemoveComponentAction(
      final com.torrorix.graphical.desktop.GraphicalDesktopPane view,
      final Object target)
  {
    super(label, view, target);
  }

  /**
   * Remove the given component from it's parent container.
   */
  public void execute() {
    // Targets that are not AWT Components are ignored, so execute does nothing for them.
    if (getTarget() instanceof Component) {
      if (getTarget() instanceof PopClauseView
          && ((PopClauseView) getTarget()).getClauseKind() == 3)
      {
        // On this path the context must be a PopEditorPanel, otherwise the cast throws
        // ClassCastException.
        final PopEditorPanel ile = (PopEditorPanel) getContext();
        if (ile.confirmRemoval(ile)) {
          // This removes the panel's selected table, which is not necessarily the target view.
          ile.removeSelectedTable();
        }
        // Returning here keeps the view from also being removed directly below, whether or not the
        // removal was confirmed.
        return;
      }
      getContext().remove((Component) getTarget());
    }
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
          key = 54;
          break;
        case 1:
          key = 123;
          break;
        case 2:
          key = 107;
          break;
        case 3:
          key = 84;
          break;
        default:
          key = 58;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}
