/*
 * Stores the remember check box's state as a user parameter each time the box fires an action. The
 * parameter is looked up in the shared SnpsUserParamList under a name built by decode. It receives
 * "true" or "false", the only strings Boolean.toString produces.
 */
package com.torrorix.graphical.wsclient;

import com.torrorix.graphical.userparam.SnpsUserParamList;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UserParamCheckListener implements ActionListener {

  UserParamCheckListener(RequestWsPane pane) {
    this.pane = pane;
  }

  public void actionPerformed(ActionEvent actionevent) {
    SnpsUserParamList.getInstance().getUserParam(decode("")).setValue(
      Boolean.toString(pane.getRememberCheckBox().isSelected()));
  }

  // Reverses the XOR encoding of string literals
  private static String decode(String s) {
    // Position-keyed XOR with its own five keys, cycling every five characters. Since XOR with the
    // same key undoes itself, this one routine both encodes and decodes.
    char[] chars = s.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 83;
          break;
        case 1:
          key = 43;
          break;
        case 2:
          key = 97;
          break;
        case 3:
          key = 38;
          break;
        default:
          key = 55;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }

  final RequestWsPane pane;
}
