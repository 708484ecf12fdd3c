/*
 * Exports the master repository in the background from values entered in a ConnectionFrame. It
 * stores the user parameter field's text in userParameter, builds a RepositoryManager on the
 * repository connection and calls masterRepositoryExport with that text, the mode, name, password
 * and the two check box states. When the enable box is ticked the locked field's text is passed
 * too, and a file already at the path built from the user parameter text, a system property and
 * that text must be confirmed first; otherwise null goes in its place. done reports failures,
 * disposes the frame and refreshes the split frame.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.repository.manager.RepositoryManager;
import com.torrorix.res.SnpResEditFrame;

import java.io.File;

import javax.swing.JOptionPane;

final class MasterRepositoryExportTask extends MessageSwingWorker {

    /** {@link #MasterRepositoryExportTask(ConnectionFrame, ProgressStatusBar, SnpsSplitFrame)} 的父框架. */
    private final SnpsSplitFrame parent;

    /**
     * predecessor is the frame whose fields feed the export; x receives errors and the final
     * refresh.
     */
    MasterRepositoryExportTask(final ConnectionFrame predecessor, final ProgressStatusBar forward, final SnpsSplitFrame x) {
        super(forward);
        dialog = predecessor;
        parent = x;
    }

    @Override
    protected Object doInBackground() throws Exception {
        final int branchFlag = OptionDialogBase.branchFlag;
        getTextListener().setText(SnpResEditFrame.getString(decode("")));
        // Copied before any export call, so the value is stored even if the export fails or the
        // overwrite is declined.
        this.dialog.userParameter.setValue(this.dialog.getUserParamField().getText());
        final RepositoryManager repositoryManager//
        = new RepositoryManager(this.dialog.repositoryConnection,//
                this.dialog.repositoryConnection,//
                this.dialog.securityManager);
        // Ticked: export with the locked field's text, returning after it when branchFlag is zero.
        // Unticked: only the final call runs, with null in that position.
        if (this.dialog.getEnableCheckBox().isSelected()) {
            final String property = System.getProperty(decode(""));
            // Plain concatenation with no separator added by this code; if the property is absent,
            // getProperty returns null and the text "null" ends up in the path.
            final File file//
            = new File(this.dialog.getUserParamField().getText()//
                    + property//
                    + this.dialog.getLockedField().getText());
            if (file.exists()) {
                // Any answer other than Yes, including closing the prompt, cancels the export;
                // done still runs and disposes the frame.
                if (JOptionPane.showConfirmDialog(//
                        this.dialog,//
                        SnpResEditFrame.getString(decode("")),//
                        SnpResEditFrame.getString(decode("")),//
                        JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                    return null;
                }
                // Reached only after the overwrite was confirmed.
                repositoryManager.masterRepositoryExport(//
                        this.dialog.getUserParamField().getText(),//
                        this.dialog.mode,//
                        this.dialog.getLockedField().getText(),//
                        this.dialog.getNameField().getText(),//
                        this.dialog.getPasswordField().getText(),//
                        this.dialog.getFirstCheckBox().isSelected(),//
                        this.dialog.getSecondCheckBox().isSelected()//
                );
                if (branchFlag == 0) {
                    return null;
                }
            }
            // Reached when no file exists at that path, or after the call above when branchFlag is
            // nonzero.
            repositoryManager.masterRepositoryExport(//
                    this.dialog.getUserParamField().getText(),//
                    this.dialog.mode,//
                    this.dialog.getLockedField().getText(),//
                    this.dialog.getNameField().getText(),//
                    this.dialog.getPasswordField().getText(),//
                    this.dialog.getFirstCheckBox().isSelected(),//
                    this.dialog.getSecondCheckBox().isSelected()//
            );
            if (branchFlag == 0) {
                return null;
            }
        }
        // null in the third position stands where the locked field's text goes when the box is
        // ticked.
        repositoryManager.masterRepositoryExport(//
                this.dialog.getUserParamField().getText(),//
                this.dialog.mode,//
                null,//
                this.dialog.getNameField().getText(),//
                this.dialog.getPasswordField().getText(),//
                this.dialog.getFirstCheckBox().isSelected(),//
                this.dialog.getSecondCheckBox().isSelected()//
        );
        return null;
    }

    @Override
    protected void done() {

        // Catches any exception from get, and the handler receives the exception itself, not its
        // cause.
        try {
            get();
        } catch ( final Exception ex) {
            this.parent.getExceptionHandler().handle(ex);
        }

        // Dispose and refresh run after success, failure and a declined overwrite.
        this.dialog.dispose();
        this.parent.refreshSplitFrame();
    }

    /** Reverses the XOR masking of a string literal. */
    private static String decode(final String s) {
        // Index mod 5 picks the key, so the key cycle repeats every five chars; a second pass
        // undoes the first.
        final char[] chars = s.toCharArray();
        final int length = chars.length;
        for (int i = 0; i < length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 107;
                    break;
                case 1:
                    key = 97;
                    break;
                case 2:
                    key = 45;
                    break;
                case 3:
                    key = 10;
                    break;
                default:
                    key = 80;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

    final ConnectionFrame dialog;

}
