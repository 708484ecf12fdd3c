/*
 * Builds a sort action around a column comparator. The comparator's mode picks the menu label, and
 * executing the action hands its target to that comparator for sorting.
 */
package com.torrorix.graphical.clause;

import com.torrorix.graphical.a.columns.ColumnSource;

import java.util.ResourceBundle;

/**
 * Applies the given comparator to the target of this action.
 */
public class DispatchAction extends BaseCacheProperties {

  /*
   * NLS support
   */
  private static ResourceBundle bundle = ResourceBundle
      .getBundle(decode(""));
  private com.torrorix.graphical.a.columns.ColumnComparator kind;
  static final String labelFirst = bundle
      .getString(decode(""));
  static final String labelSecond = bundle
      .getString(decode(""));
  static final String labelThird = bundle
      .getString(decode(""));
  /**
   * Indexed by ColumnComparator.getMode(), so only modes 0, 1 and 2 have a label; any other mode
   * throws ArrayIndexOutOfBoundsException in the constructor.
   */
  private static final String[] labelsByKind = {
      bundle.getString(decode("")),
      bundle.getString(decode("")),
      bundle.getString(decode(""))
  };

  DispatchAction(
      com.torrorix.graphical.desktop.GraphicalDesktopPane view,
      Object target,
      com.torrorix.graphical.a.columns.ColumnComparator kind)
  {
    // The label lookup runs before the superclass constructor, so a null kind fails here with
    // NullPointerException.
    super(labelsByKind[kind.getMode()], view, target);
    this.kind = kind;
  }

  /**
   * Sort the target with the comparator of this action.
   */
  public void execute() {
    // The target must be a ColumnSource; any other type throws ClassCastException.
    kind.sort((ColumnSource) getTarget());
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
          key = 113;
          break;
        case 1:
          key = 63;
          break;
        case 2:
          key = 77;
          break;
        case 3:
          key = 81;
          break;
        default:
          key = 13;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}
