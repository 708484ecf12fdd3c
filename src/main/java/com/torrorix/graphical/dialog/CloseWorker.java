/*
 * Background task for a CheckOutVersionDialog. It posts a status message, runs checkOutSelected
 * off the event thread, and hides the dialog once that work has ended.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.progress.MessageListener;

final class CloseWorker extends MessageSwingWorker {

    final CheckOutVersionDialog panel;
    
    CloseWorker(CheckOutVersionDialog panel, ProgressStatusBar message) {
        super(message);
        this.panel = panel;
    }

    protected Object doInBackground() throws Exception {
        MessageListener info = getMessageListener();
        
        info.onMessage(SnpResEditFrame.getString(decode("")));
        // If checkOutSelected throws, done still runs and hides the dialog, because it never calls
        // get() to look at the outcome.
        panel.checkOutSelected();
        
        return null;
    }

    
    protected void done() {
        // done runs on the event dispatch thread after doInBackground returns or throws, so the
        // dialog is touched from the Swing thread.
        panel.dialog.setVisible(false);
    }

    // Decodes an XOR-obfuscated string literal.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            // Each character is XORed with one of five keys, chosen by its index modulo 5.
            switch (i % 5) {
                case 0:
                    key = 6;
                    break;
                case 1:
                    key = 15;
                    break;
                case 2:
                    key = 77;
                    break;
                case 3:
                    key = 124;
                    break;
                default:
                    key = 73;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
