/*
 * Background task for a VersionDialog that posts a status message, calls checkOut off the event
 * thread, and hides the dialog in done once the work has ended.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.progress.MessageListener;

final class RefreshWorker extends MessageSwingWorker {

    final VersionDialog panel;
    
    RefreshWorker(VersionDialog panel, ProgressStatusBar message) {
        super(message);
        this.panel = panel;
    }

    protected Object doInBackground() throws Exception {
        MessageListener info = getMessageListener();
        
        info.onMessage(SnpResEditFrame.getString(decode("")));
        // An exception from checkOut ends the background step, and done still hides the dialog
        // because it never calls get().
        panel.checkOut();
        
        return null;
    }

    
    protected void done() {
        panel.dialog.setVisible(false);
    }

    // Decodes an XOR-obfuscated string literal.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            // The key for each character is chosen by its index modulo 5, so index 6 uses the
            // case-1 key.
            switch (i % 5) {
                case 0:
                    key = 88;
                    break;
                case 1:
                    key = 94;
                    break;
                case 2:
                    key = 44;
                    break;
                case 3:
                    key = 22;
                    break;
                default:
                    key = 102;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
