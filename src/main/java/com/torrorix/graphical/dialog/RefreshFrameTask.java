/*
 * Exports a file through an XmlExportDialog in the background, then refreshes the split frame
 * behind the dialog's parent component. A SnpsSplitFrame parent is refreshed directly; any other
 * parent is cast to ObjectVersionEditFrame and its split frame is refreshed. The parent must be
 * one of these two types for done to finish.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;

final class RefreshFrameTask extends MessageSwingWorker {

    /**
     * predecessor performs the export and supplies the parent component used in done.
     */
    RefreshFrameTask(final XmlExportDialog predecessor, final ProgressStatusBar forward) {
        super(forward);
        this.target = predecessor;
    }

    @Override
    protected Object doInBackground() throws Exception {
        getTextListener().setText(SnpResEditFrame.getString(decode("")));
        // The export runs on the worker thread; done refreshes afterwards whatever its outcome.
        this.target.exportFile();
        return null;
    }

    @Override
    protected void done() {
        // With branchFlag zero, a SnpsSplitFrame parent is refreshed and the method returns before
        // the ObjectVersionEditFrame cast.
        if (XmlExportDialog.peekParentComponent(this.target) instanceof SnpsSplitFrame) {
            ((SnpsSplitFrame) XmlExportDialog.peekParentComponent(this.target)).refreshSplitFrame();
            if (OptionDialogBase.branchFlag == 0) {
                return;
            }
        }
        ((ObjectVersionEditFrame) XmlExportDialog.peekParentComponent(this.target)).getSplitFrame().refreshSplitFrame();
    }

    /** Reverses the XOR masking of a string literal. */
    private static String decode(final String s) {
        // The key repeats every five indexes; running the same loop again returns the input.
        final char[] chars = s.toCharArray();
        final int length = chars.length;
        for (int i = 0; i < length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 107;
                    break;
                case 1:
                    key = 120;
                    break;
                case 2:
                    key = 87;
                    break;
                case 3:
                    key = 56;
                    break;
                default:
                    key = 121;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

    final XmlExportDialog target;

}
