/*
 * Loads a tool list in the background and lets the user pick a path from it. doInBackground posts
 * a message, fetches the list through StatusIconSet.loadToolListOf for the dialog held by the
 * ProgressAction, posts a second message and returns the list. done runs on the event thread,
 * retrieves the list with get(), shows it in a modal PathTreeDialog, and copies the selected path
 * into that dialog's search field when the picker reports depth 0.
 */
package com.torrorix.graphical.dialog;

import com.jidesoft.swing.JideSwingUtilities;
import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.progress.MessageListener;

import edu.emory.mathcs.backport.java.util.concurrent.ExecutionException;

import java.util.List;

final class SelectListWorker extends MessageSwingWorker {
    
    final ProgressAction panel;

    private final SnpsSplitFrame frame;
    
    SelectListWorker(ProgressAction panel, ProgressStatusBar message, SnpsSplitFrame frame) {
        super(message);
        this.panel = panel;
        this.frame = frame;
    }

    protected Object doInBackground() throws Exception {
        List<?> list;
        MessageListener info = getMessageListener();
        info.onMessage(SnpResEditFrame.getString(decode("")));

        // The list is returned rather than stored, so done gets it back through get().
        list = StatusIconSet.loadToolListOf(ProgressAction.getDialog(panel));

        info.onMessage(SnpResEditFrame.getString(decode("")));
        return list;
    }

    protected void done() {
        try {
            List<?> result = (List<?>) get();
            PathTreeDialog patialog = new PathTreeDialog(ProgressAction.getDialog(panel), result);
            JideSwingUtilities.centerWindow(patialog);
            // Modal is set before show, so show blocks until the picker closes and getDepth then
            // reads the final choice.
            patialog.setModal(true);
            patialog.pack();
            patialog.show();
            // Any depth other than 0 leaves the search field unchanged.
            if (patialog.getDepth() == 0) {
                StatusIconSet.rawSearchField(ProgressAction.getDialog(panel)).setText(patialog.getSelectedPath());
            }
        } catch (ExecutionException e) {
            // Here the ExecutionException itself is passed to the handler, not its cause.
            frame.getExceptionHandler().handle(e);
        } catch (InterruptedException e) {
            frame.getExceptionHandler().handle(e);
        } 
    }

    // Decodes an XOR-obfuscated string literal.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 27;
                    break;
                case 1:
                    key = 93;
                    break;
                case 2:
                    key = 111;
                    break;
                case 3:
                    key = 111;
                    break;
                default:
                    key = 126;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
