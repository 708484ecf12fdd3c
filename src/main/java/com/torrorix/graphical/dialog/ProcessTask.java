/*
 * Runs the selected-file import of a FileImportDialog in the background and reports its outcome.
 * doInBackground posts a status message and calls importSelected; done checks the result with get
 * and shows problems through DialogUtils with no parent component. An OutOfMemoryError from the
 * import gets a warning instead of an error report, and with a nonzero branchFlag an error report
 * follows the warning. The parent split frame is refreshed after every outcome.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;

import edu.emory.mathcs.backport.java.util.concurrent.ExecutionException;

final class ProcessTask extends MessageSwingWorker {

    @Override
    protected Object doInBackground() throws Exception {
        getTextListener().setText(SnpResEditFrame.getString(decode("")));
        this.target.importSelected();
        return null;
    }

    @Override
    protected void done() {
        try {
            get();
        } catch ( final ExecutionException expcetion) {
            // An OutOfMemoryError thrown on the worker thread arrives here as the wrapped cause,
            // which lets memory exhaustion be told apart from other failures.
            if (expcetion.getCause() instanceof OutOfMemoryError) {
                DialogUtils.showWarning(null, decode("")//
                );
                if (OptionDialogBase.branchFlag != 0) {
                    DialogUtils.reportError(null, expcetion.getCause(),
                            decode(""));
                }
            } else {
                // Any other cause is reported as an error with its own throwable attached.
                DialogUtils.reportError(null, expcetion.getCause(), decode(""));
            }
        } catch ( final InterruptedException interruptedException) {
            DialogUtils.reportError(null, interruptedException, decode(""));
        }
        // Outside the try, so the refresh happens on success and after each reported problem.
        this.parent.refreshSplitFrame();
    }

    /**
     * predecessor does the import; parent is refreshed once the import ends.
     */
    ProcessTask(final FileImportDialog predecessor, final ProgressStatusBar forward, final SnpsSplitFrame parent) {
        super(forward);
        target = predecessor;
        this.parent = parent;
    }

    /** Reverses the XOR masking of a string literal. */
    private static String decode(final String s) {
        // Keys cycle by index mod 5, and XOR with the same key restores the char.
        final char[] chars = s.toCharArray();
        final int length = chars.length;
        for (int i = 0; i < length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 71;
                    break;
                case 1:
                    key = 99;
                    break;
                case 2:
                    key = 70;
                    break;
                case 3:
                    key = 51;
                    break;
                default:
                    key = 33;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

    private final SnpsSplitFrame parent;

    final FileImportDialog target;

}
