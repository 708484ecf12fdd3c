/*
 * When its action fires, the listener empties the owner dialog's first text field and fills the
 * second with a string built by the private decoding routine. It then registers firstListener on
 * the third radio button. DisarmSecondListener removes one registration of that listener per
 * firing.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearAndRearmSecondListener
  implements ActionListener
{
  final EnvironmentExportDialog owner;

  ClearAndRearmSecondListener(EnvironmentExportDialog environmentExportDialog)
  {
    this.owner = environmentExportDialog;
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    this.owner.getFirstTextField().setText(null);
    this.owner.getSecondTextField().setText(xorDecode(""));
    // Repeated firings stack copies of firstListener on the radio button. A matching number of
    // removals is needed to detach it fully.
    this.owner.getThirdRadio()
      .addActionListener(this.owner.firstListener);
  }

  // Decodes a string obfuscated with a rotating five-value XOR key.
  private static String xorDecode(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        // The position modulo 5 picks one of the five switch cases; index 4 falls through to
        // default.
        for (int i = 0; i < length; i++) {
            int index = i;
            char current = chars[index];
            int key;
            switch (i % 5) {
                case 0: key = 10; break;
                case 1: key = 124; break;
                case 2: key = 89; break;
                case 3: key = 70; break;
                default: key = 9; break;
            }
            chars[index] = (char) (current ^ key);
        }
        return new String(chars);
    }
}
