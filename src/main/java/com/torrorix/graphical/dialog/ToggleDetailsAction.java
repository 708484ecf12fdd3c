/*
 * Shows or hides the dialog's previous panel and resizes the dialog to match. Hiding restores the
 * height stored in dialogSize. Showing adds defaultSize's height to the current height and gives
 * the panel defaultSize as its preferred size. Both paths relabel the OK button with a decoded
 * text and revalidate the dialog.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Inner class toggling the previous panel of the Dialog */
final class ToggleDetailsAction implements ActionListener
{
        /** Outer instance */
        final SetVersionDialog oc;
        
        ToggleDetailsAction(final SetVersionDialog o)
        {
            oc = o;
        }
        
        @Override
		public void actionPerformed(final ActionEvent evt)
        {
            // The size is stored only on the first click, so every later hide returns to that
            // first height.
            if (oc.dialogSize == null)
            {
                oc.dialogSize = oc.dialog.getSize();
            }
            if (oc.getPreviousPanel().isVisible())
            {
                oc.getPreviousPanel().setVisible(false);
                oc.getOkButton().setText(decode(""));
                // Example: with dialogSize 400x300 and the expanded dialog at 400x500, hiding
                // gives 400x300; the current width is kept.
                oc.dialog.setSize(oc.dialog.getWidth(), oc.dialogSize.height);
                oc.dialog.validate();
            }
            else
            {
                oc.getOkButton().setText(decode(""));
                // Example: at 400x300 with defaultSize 200 high, showing gives 400x500.
                oc.dialog.setSize(oc.dialog.getWidth(), oc.dialog.getHeight() + oc.defaultSize.height);
                oc.getPreviousPanel().setPreferredSize(oc.defaultSize);
                oc.getPreviousPanel().setVisible(true);
                oc.dialog.validate();
            }
 
        }
        
        /**
         * XORs each character with an entry of a five-entry key, chosen by index modulo 5.
         */
        private static String decode(String s)
        {
          char[] chars = s.toCharArray();
          int i = chars.length;
          for (int j = 0; j < i; j++)
          {
            chars[j] = (char)(chars[j] ^ (new int[] { 20, 14, 70, 27, 61 })[(j % 5)]);
          }

          return new String(chars);
        }
    }
