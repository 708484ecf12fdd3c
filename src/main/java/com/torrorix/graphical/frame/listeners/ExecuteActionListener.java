/*
 * Opens the frame related to the edited action when its source fires, and reports any failure in
 * an error dialog.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExecuteActionListener implements ActionListener {

    final ActionEditFrame owner;

    ExecuteActionListener(ActionEditFrame parent) {
        owner = parent;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The exception is not rethrown, so the click ends normally even when opening fails.
        try {
            owner.openFrame(null, false, false);
        } catch (Exception exception) {
            // Any exception, checked or runtime, is caught. The dialog is parented on the edit
            // frame and shows a message looked up in the edit frame resource bundle.
            ErrorDialogs.showError(exception, owner, SnpResEditFrame.getMessage(decodeString("")));
        }
    }

    // Reverses the XOR masking applied to embedded string constants.
    private static String decodeString(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 50; break;
                case 1: key = 125; break;
                case 2: key = 105; break;
                case 3: key = 25; break;
                default: key = 77; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
