/*
 * Background worker that sets a status text and then runs the ExecuteDialog's executeRevModel.
 * Once it finishes, done reports a failure through the owner and steps the owner's completion
 * listeners whatever the outcome.
 */
package com.torrorix.graphical.action2;

import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.graphical.dialog.ExecuteDialog;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;

import edu.emory.mathcs.backport.java.util.concurrent.ExecutionException;

final class RunTask extends MessageSwingWorker {

    private final SnpsSplitFrame splitFrame;
    private final ExecuteDialog target;
    final RevisionAction owner;

    RunTask(RevisionAction owner, ProgressStatusBar progressBar, ExecuteDialog target, SnpsSplitFrame splitFrame) {
        super(progressBar);

        this.owner = owner;
        this.target = target;
        this.splitFrame = splitFrame;
    }

    @Override
    protected Object doInBackground() throws Exception {
        // The status text is set before the work starts, so it is shown while executeRevModel
        // runs.
        setText2(SnpResEditFrame.getText(decode("")));
        this.target.executeRevModel();
        return null;
    }

    @Override
    protected void done() {
        try {
            // get rethrows a failure from doInBackground, and its cause is reported with a title
            // from RevisionAction's bundle.
            this.get();
        } catch (ExecutionException exec) {
            owner.reportError(exec.getCause(), RevisionAction.getBundle().getString(decode("")));
        } catch (InterruptedException exec) {
            // An interruption is passed to the split frame's exception handler rather than shown
            // as an error dialog.
            splitFrame.getExceptionHandler().handle(exec);
        } finally {
            // The finally block steps the completion listeners on success and on either kind of
            // failure.
            owner.notifyCompletionListeners();
        }
    }

    /**
     * Decodes an obfuscated string constant by XOR-ing each char with a rotating key.
     */
    private static String decode(final String s) {
        final char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 47;
                    break;
                case 1:
                    key = 48;
                    break;
                case 2:
                    key = 127;
                    break;
                case 3:
                    key = 7;
                    break;
                default:
                    key = 40;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
