/*
 * Deletes the objects selected in an ObjectListDialog's table off the event thread, then refreshes
 * the parent split frame. doInBackground posts a status message and hands the table model's
 * selected objects to the dialog's security context for deletion. done checks the outcome with
 * get, routes any failure to the parent's exception handler and refreshes the frame after both
 * success and failure.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;

import edu.emory.mathcs.backport.java.util.concurrent.ExecutionException;

import java.util.List;

final class LoadListTask extends MessageSwingWorker {

    /**
     * The dialog supplies the selection and the security context; parent receives errors and the
     * refresh.
     */
    LoadListTask(final ObjectListDialog predecessor, final ProgressStatusBar forward, final SnpsSplitFrame parent) {
        super(forward);
        panel = predecessor;
        this.parent = parent;
    }



    @Override
    protected Object doInBackground() throws Exception {
        getTextListener().setText(SnpResEditFrame.getString(decode("")));
        // The selection is read when the task runs on the worker thread, not when the task is
        // created.
        final List set = this.panel.getTableModel().getSelectedObjects();
        ObjectListDialog.getSecurityContext(this.panel).deleteObjects(set);
        return null;
    }

    @Override
    protected void done() {

        // get is called only to surface a failure; a background exception arrives wrapped, so its
        // cause is what gets handled.
        try {
            get();
        } catch ( final ExecutionException expcetion) {
            this.parent.getExceptionHandler().handle(expcetion.getCause());
        } catch ( final InterruptedException expcetion) {
            this.parent.getExceptionHandler().handle(expcetion);
        } finally {
            // In finally, so the frame is reloaded even after a failed deletion or an interrupt.
            this.parent.refreshSplitFrame();
        }
    }

    /** Reverses the XOR masking of a string literal. */
    private static String decode(final String s) {
        // The five keys repeat by index mod 5; XOR with the same key twice restores each char.
        final char[] chars = s.toCharArray();
        final int length = chars.length;
        for (int i = 0; i < length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 31;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 83;
                    break;
                case 3:
                    key = 11;
                    break;
                default:
                    key = 23;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Receives both error reports and the final refresh.
     */
    private final SnpsSplitFrame parent;

    final ObjectListDialog panel;

}
