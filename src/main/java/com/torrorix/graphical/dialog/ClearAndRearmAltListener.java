/*
 * When its action fires, the listener empties the owner dialog's third text field and fills the
 * fourth with a string built by the private decoding routine. It then registers the dialog's
 * secondListener on the sixth radio button. DisarmListener reverses that last step.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearAndRearmAltListener
  implements ActionListener
{
  final EnvironmentExportDialog owner;

  ClearAndRearmAltListener(EnvironmentExportDialog environmentExportDialog)
  {
    this.owner = environmentExportDialog;
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    this.owner.getThirdTextField().setText(null);
    this.owner.getFourthTextField().setText(xorDecode(""));
    // Swing buttons keep duplicate listener registrations, so every firing adds one more copy of
    // secondListener. Each removeActionListener call elsewhere drops only one copy.
    this.owner.getSixthRadio()
      .addActionListener(this.owner.secondListener);
  }

  // Decodes a string obfuscated with a rotating five-value XOR key.
  private static String xorDecode(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        // Each character is XORed with the key chosen by its position modulo 5. For example, index
        // 7 gives 7 % 5 = 2 and uses the case 2 key.
        for (int i = 0; i < length; i++) {
            int index = i;
            char current = chars[index];
            int key;
            switch (i % 5) {
                case 0: key = 116; break;
                case 1: key = 39; break;
                case 2: key = 95; break;
                case 3: key = 119; break;
                default: key = 84; break;
            }
            chars[index] = (char) (current ^ key);
        }
        return new String(chars);
    }
}
