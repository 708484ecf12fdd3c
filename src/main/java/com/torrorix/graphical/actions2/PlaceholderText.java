/*
 * Placeholder entry for the type list whose text is looked up in the edit-frame resources on each
 * toString call, with a key passed through applyKeyCycle.
 */
package com.torrorix.graphical.actions2;

import com.torrorix.res.SnpResEditFrame;

final class PlaceholderText {
  public String toString() {
    return SnpResEditFrame.getString(applyKeyCycle(""));
  }

  /**
   * XORs each character with a value chosen by its position modulo 5, so applying it twice
   * restores the input.
   */
  private static String applyKeyCycle(final String value) {
    final char[] chars = value.toCharArray();
    for (int i = 0, n = chars.length; i < n; i++) {
      final char c = chars[i];
      switch (i % 5) {
        case 0:
          chars[i] = (char) (c ^ 96);
          break;
        case 1:
          chars[i] = (char) (c ^ 13);
          break;
        case 2:
          chars[i] = (char) (c ^ 54);
          break;
        case 3:
          chars[i] = (char) (c ^ 27);
          break;
        case 4:
          chars[i] = (char) (c ^ 10);
          break;
      }
    }
    return new String(chars);
  }
}
