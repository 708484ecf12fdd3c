/*
 * Background worker that reverse-engineers a model's metadata. It registers the model's existing
 * tables as reverse tables, reads metadata that matches the model's reverse pattern and object
 * type, and writes it back. Both metadata stages report into one percent progress listener. Error
 * strings returned by the write stage are shown together in a warning dialog. done reports a
 * failure through the owner and steps the owner's completion listeners in every case.
 */
package com.torrorix.graphical.action2;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.reverse.Reverse;
import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.progress.PercentProgressListener;
import com.torrorix.tools.progress.ProgressListener;

import edu.emory.mathcs.backport.java.util.concurrent.ExecutionException;

import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

final class ReverseTask extends MessageSwingWorker {

    private final SnpModel model;
    private final SnpsSplitFrame splitFrame;
    final RevisionAction owner;

    ReverseTask(RevisionAction owner, ProgressStatusBar progressBar, SnpModel model, SnpsSplitFrame splitFrame) {
        super(progressBar);

        this.owner = owner;
        this.model = model;
        this.splitFrame = splitFrame;
    }

    @Override
    protected Object doInBackground() throws Exception {
        ProgressListener progressListener = this.getProgressListener();
        // The same percent wrapper is passed to both getMetaData and setMetaData, so both stages
        // feed one progress display.
        PercentProgressListener pgl = new PercentProgressListener(progressListener);

        // The tables must be inserted before getMetaData reads metadata and before setMetaData
        // writes it.
        Vector list = model.getExistingTables();
        Reverse.insertRevTables(model, list);
        Reverse.getMetaData(
            model,
            model.getRevObjPatt(),
            new String[] {
                model.getRevObjType()
            },
            model.getRepositoryConnection(),
            model.getSecurityConnection(),
            model.getSecurityToken(),
            pgl);
        // A null or empty result means no warning dialog is shown.
        List errors = Reverse.setMetaData(model, model.getRepositoryConnection(), model.getSecurityConnection(), model.getSecurityToken(), pgl);

        if (errors != null && errors.size() > 0) {
            // Each error is followed by a newline, so ["a","b"] becomes "a\nb\n" appended after
            // the resource prefix.
            String msg = "";
            for (Object error : errors) {
                String msgErr = (String) error;
                msg = msg + msgErr + "\n";
            }
            JOptionPane.showMessageDialog(
                    this.owner.component,
                    SnpResEditFrame.getText(decode("")) + msg,
                    SnpResEditFrame.getText(decode("")),
                    JOptionPane.WARNING_MESSAGE);
        }

        if (SnpsObject.pendingCount != 0){ DwgMethodAction.guardCounter++;}
        return null;
    }

    @Override
    protected void done() {
        try {
            this.get();
        } catch (ExecutionException exec) {
            // The failure cause is reported with a title from RevisionAction's bundle.
            owner.reportError(exec.getCause(), RevisionAction.getBundle().getString(decode("")));
        } catch (InterruptedException exec) {
            // An interruption goes to the split frame's exception handler instead of an error
            // dialog.
            splitFrame.getExceptionHandler().handle(exec);
        } finally {
            // The finally block steps the listeners after success and after either kind of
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
                    key = 36;
                    break;
                case 1:
                    key = 89;
                    break;
                case 2:
                    key = 51;
                    break;
                case 3:
                    key = 29;
                    break;
                default:
                    key = 4;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
