/*
 * Runs a repository import off the event thread for a ConnectionModeDialog. doInBackground closes
 * the dialog, posts a status message and builds a RepositoryManager on the dialog's target
 * connection. It maps the mode combo's selected name to a version string taken from one of four
 * named choices. Then it either applies patch files from the file field, when the file radio is
 * selected, or applies the repository at that file's URL. Both paths use the parsed version and
 * the dialog's mode, and the owning SnpsSplitFrame is refreshed at the end, so the dialog's owner
 * must be of that type or the final cast fails.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.repository.manager.RepositoryManager;
import com.torrorix.res.SnpResEditFrame;

import java.io.File;

final class ImportRepositoryTask extends MessageSwingWorker {

    /**
     * Keeps the dialog whose fields doInBackground reads; the status bar goes to the superclass.
     */
    ImportRepositoryTask(final ConnectionModeDialog x, final ProgressStatusBar forward) {
        super(forward);
        dialog = x;
    }

    @Override
    protected Object doInBackground() throws Exception {
        final int branchFlag = OptionDialogBase.branchFlag;
        // Closing the dialog first takes it off screen while the import runs; its combo and text
        // fields are still read after this call.
        this.dialog.dispose();
        getTextListener().setText(SnpResEditFrame.getString(decode("")));
        // The same target connection is passed as both connection arguments.
        final RepositoryManager repositoryManager//
        = new RepositoryManager(this.dialog.targetConnection,//
                this.dialog.targetConnection,//
                this.dialog.securityManager);
        final String newInstanceName = (String) this.dialog.getModeCombo().getSelectedItem();
        // Stays empty if the selected name matches none of the four choices, and Integer.parseInt
        // then throws NumberFormatException, which ends the task before anything is applied.
        String currentVersion = "";
        // With branchFlag zero the block stops at the first match, tested in the order second,
        // first, fourth, third; otherwise every choice is tested and the last match wins.
        selection: {
            if (newInstanceName.equals(this.dialog.secondChoice.getName())) {
                currentVersion = this.dialog.secondChoice.getValue();
                if (branchFlag == 0) {
                    break selection;
                }
            }
            if (newInstanceName.equals(this.dialog.firstChoice.getName())) {
                currentVersion = this.dialog.firstChoice.getValue();
                if (branchFlag == 0) {
                    break selection;
                }
            }
            if (newInstanceName.equals(this.dialog.fourthChoice.getName())) {
                currentVersion = this.dialog.fourthChoice.getValue();
                if (branchFlag == 0) {
                    break selection;
                }
            }
            if (newInstanceName.equals(this.dialog.thirdChoice.getName())) {
                currentVersion = this.dialog.thirdChoice.getValue();
            }
        }
        // One path feeds both operations: as plain text for the patch files, and as a URL through
        // File.toURL for the repository import.
        final File f = new File(this.dialog.getFileField().getText());
        // Selected radio means patch files are applied; with a nonzero branchFlag the repository
        // import runs after them.
        if (this.dialog.getFileRadio().isSelected()) {
            repositoryManager.applyPatchFiles(//
                    this.dialog.getFileField().getText(),//
                    Integer.parseInt(currentVersion), ConnectionModeDialog.getMode(this.dialog));
            if (branchFlag != 0) {
                repositoryManager.applyRepository(//
                        f.toURL(),//
                        Integer.parseInt(currentVersion), ConnectionModeDialog.getMode(this.dialog));
            }
        } else {
            repositoryManager.applyRepository(//
                    f.toURL(),//
                    Integer.parseInt(currentVersion), ConnectionModeDialog.getMode(this.dialog));
        }
        ((SnpsSplitFrame) this.dialog.getOwner()).refreshSplitFrame();
        return null;
    }

    /** Reverses the XOR masking of a string literal. */
    private static String decode(final String s) {
        // The key depends only on the index mod 5, so indexes 0, 5 and 10 share one key; XOR with
        // the same key twice restores a char, so the mapping is its own inverse.
        final char[] chars = s.toCharArray();
        final int length = chars.length;
        for (int i = 0; i < length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 17;
                    break;
                case 1:
                    key = 52;
                    break;
                case 2:
                    key = 119;
                    break;
                case 3:
                    key = 11;
                    break;
                default:
                    key = 127;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Set once in the constructor and read by each step of doInBackground.
     */
    final ConnectionModeDialog dialog;

}
