/*
 * Reloads an ObjectListDialog's table and tree from an access check without blocking the event
 * thread. doInBackground posts a status message and returns the map produced by the dialog's
 * security context checkAccess. done, on the event thread, loads that one map into both the table
 * model and the tree model. Failures from the check go to the owning frame's exception handler,
 * while an interrupt is only printed.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.res.SnpResEditFrame;

import edu.emory.mathcs.backport.java.util.concurrent.ExecutionException;

import java.util.Map;

final class LoadMapTask extends MessageSwingWorker {

    LoadMapTask(final ObjectListDialog predecessor, final ProgressStatusBar forward) {

        super(forward);

        dialog = predecessor;
    }



    /**
     * The returned map is what get yields in done.
     */
    @Override
    protected Object doInBackground() throws Exception {

        getTextListener().setText(SnpResEditFrame.getString(decode("")));

        // The access-check result becomes the value that done loads into the views.
        return ObjectListDialog.getSecurityContext(this.dialog).checkAccess();
    }

    @Override
    protected void done() {

        try {
            final Map call//
            = (Map) get();
            // Table and tree are filled from the same map, so the two views show the same entries.
            this.dialog.getTableModel().loadEntries(call);
            this.dialog.getTreeModel().loadEntries(call);
        } catch ( final ExecutionException expcetion) {
            // The cause is handed on so the handler sees the exception thrown during the check
            // rather than its wrapper.
            ObjectListDialog.getFrame(this.dialog).getExceptionHandler().handle(expcetion.getCause());
        } catch ( final InterruptedException expcetion) {
            expcetion.printStackTrace();
        }
    }

    /** Reverses the XOR masking of a string literal. */
    private static String decode(final String s) {
        // Key chosen by index mod 5; applying the same cycle twice returns the input.
        final char[] chars = s.toCharArray();
        final int length = chars.length;
        for (int i = 0; i < length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 36;
                    break;
                case 1:
                    key = 108;
                    break;
                case 2:
                    key = 44;
                    break;
                case 3:
                    key = 32;
                    break;
                default:
                    key = 126;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

    final ObjectListDialog dialog;

}
