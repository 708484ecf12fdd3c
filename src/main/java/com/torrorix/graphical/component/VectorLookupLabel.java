/*
 * Variant of LookupValueLabel whose lookup list is a Vector rather than an array. setItems accepts
 * only a Vector, and getItems returns it so the inherited bindMethods resolves the key and value
 * readers from it. lookupValue scans its elements with the inherited keyMethod and valueMethod.
 */
package com.torrorix.graphical.component;

import java.util.ResourceBundle;
import java.util.Vector;

public class VectorLookupLabel extends LookupValueLabel {
  private static ResourceBundle resources = ResourceBundle.getBundle(decrypt(""));

  private Vector vectorItems = null;

  private static final String defaultText = "";

  /**
   * Constructor for VectorLookupLabel.
   */
  public VectorLookupLabel() {
    // Replaces the state holder the superclass constructor already created, so the instance keeps
    // the one made here.
    this.delegate = new ComponentState();
  }

  /** {@inheritDoc} */
  public Object getItems() {
    return this.vectorItems;
  }

  /** {@inheritDoc} */
  public Object lookupValue(final Object value) throws Exception {
    // Same scan as the array version: the first matching key wins and a null element ends the
    // search with null; the size is read once before the loop.
    final int n = this.vectorItems.size();
    int i = 0;
    boolean checkBounds = PopupTextField.guardFlag == 0;

    while (true) {
      if (checkBounds) {
        if (i >= n)
          return null;
        checkBounds = false;
        continue;
      }
      final Object item = this.vectorItems.elementAt(i);
      if (item == null)
        return null;
      if (this.keyMethod.invoke(item, null).equals(value))
        return this.valueMethod.invoke(item, null);
      i++;
      checkBounds = true;
    }
  }

  /** {@inheritDoc} */
  public void setItems(final Object items) throws Exception {
    // A null argument fails the instanceof test and reaches the exception below, whereas the array
    // version fails earlier at getClass.
    if (items instanceof Vector) {
      this.vectorItems = (Vector) items;
      if (PopupTextField.guardFlag == 0)
        return;
    }
    throw new Exception(decrypt(""));
  }

  // ************************************************************
  // DECRYPTION UTILITIES
  // ************************************************************

  private static String decrypt(final String s) {

    final char[] chars = s.toCharArray();
    int key;

    for (int i = 0, len = chars.length; i < len; i++) {

      switch (i % 5) {
      case 0:
        key = 104;
        break;
      case 1:
        key = 19;
        break;
      case 2:
        key = 32;
        break;
      case 3:
        key = 80;
        break;
      default:
        key = 62;
        break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}
