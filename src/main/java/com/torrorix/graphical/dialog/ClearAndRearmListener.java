/*
 * When its action fires, the listener empties the owner dialog's third text field and fills the
 * fourth with a string built by the private decoding routine. It then registers the dialog's
 * secondListener on the sixth radio button. DisarmListener and HexKeyReleaseListener both remove
 * that registration again.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearAndRearmListener
  implements ActionListener
{
  final EnvironmentExportDialog owner;

  ClearAndRearmListener(EnvironmentExportDialog environmentExportDialog)
  {
    this.owner = environmentExportDialog;
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    this.owner.getThirdTextField().setText(null);
    this.owner.getFourthTextField().setText(xorDecode(""));
    // Registrations accumulate: two firings with no removal between them leave two copies of
    // secondListener on the radio button. The listener then runs twice per click.
    this.owner.getSixthRadio()
      .addActionListener(this.owner.secondListener);
  }

  // Decodes a string obfuscated with a rotating five-value XOR key.
  private static String xorDecode(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        // The key repeats every five characters, so positions 0, 5 and 10 all use the case 0 key.
        for (int i = 0; i < length; i++) {
            int index = i;
            char current = chars[index];
            int key;
            switch (i % 5) {
                case 0: key = 73; break;
                case 1: key = 36; break;
                case 2: key = 90; break;
                case 3: key = 85; break;
                default: key = 53; break;
            }
            chars[index] = (char) (current ^ key);
        }
        return new String(chars);
    }
}
