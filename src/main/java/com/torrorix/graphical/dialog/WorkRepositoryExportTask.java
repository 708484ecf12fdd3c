/*
 * Exports a work repository in the background from fields read in a ConnectionDialog2. It stores
 * the user field's text in the user parameter, shows a wait cursor on the cancel button, builds a
 * RepositoryManager from the dialog's connection, target connection and security manager, and
 * calls workRepositoryExport with the user, database and server fields. When the edit box is
 * ticked the password field's text goes in the second argument, after any existing file at the
 * user text plus a system property plus that text is confirmed; otherwise null is passed. done
 * reports a failure and disposes the dialog.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.repository.manager.RepositoryManager;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Cursor;
import java.io.File;

import javax.swing.JOptionPane;

final class WorkRepositoryExportTask extends MessageSwingWorker {

    /**
     * y supplies every field and connection; z goes to the superclass.
     */
    WorkRepositoryExportTask(final ConnectionDialog2 y, final ProgressStatusBar z) {

        super(z);

        this.dialog = y;

    }

    @Override
    protected Object doInBackground() throws Exception {
        getTextListener().setText(SnpResEditFrame.getString(decode("")));
        ConnectionDialog2.userParamOf(this.dialog).//
        setValue(ConnectionDialog2.userFieldOf(this.dialog).getText());
        // Shows a wait cursor over the cancel button while the export runs.
        ConnectionDialog2.cancelButtonOf(this.dialog).//
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        final RepositoryManager jiuyin = new RepositoryManager(ConnectionDialog2.connectionOf(this.dialog),//
                ConnectionDialog2.targetConnectionOf(this.dialog),//
                ConnectionDialog2.securityManagerOf(this.dialog));
        // Ticked: export with the password field's text, returning after it when branchFlag is
        // zero. Unticked: only the final call runs, with null in that position.
        if (ConnectionDialog2.editCheckBoxOf(this.dialog).isSelected()) {
            String safeguard = ConnectionDialog2.userFieldOf(this.dialog).getText() + System.getProperty(decode(""));
            final File donghuang = new File(safeguard + ConnectionDialog2.passwordFieldOf(this.dialog).getText());
            if (donghuang.exists()) {
                // Only an explicit No aborts; closing the prompt gives CLOSED_OPTION, which is not
                // NO_OPTION, so the export goes ahead.
                if (JOptionPane.showConfirmDialog(this.dialog,//
                        SnpResEditFrame.getString(decode("")),//
                        SnpResEditFrame.getString(decode("")),//
                        JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION) {
                    return null;
                }
            }
            jiuyin.workRepositoryExport(//
                    ConnectionDialog2.userFieldOf(this.dialog).getText(),//
                    ConnectionDialog2.passwordFieldOf(this.dialog).getText(),//
                    ConnectionDialog2.databaseFieldOf(this.dialog).getText(),//
                    ConnectionDialog2.serverFieldOf(this.dialog).getText()//
            );
            if (OptionDialogBase.branchFlag == 0) {
                return null;
            }
        }
        // null in the second position stands where the password field's text goes when the box is
        // ticked.
        jiuyin.workRepositoryExport(//
                ConnectionDialog2.userFieldOf(this.dialog).getText(),//
                null,//
                ConnectionDialog2.databaseFieldOf(this.dialog).getText(),//
                ConnectionDialog2.serverFieldOf(this.dialog).getText()//
        );
        return null;
    }

    @Override
    protected void done() {

        // Any exception from get is caught, and its cause is what gets reported.
        try {
            get();
        } catch ( final Exception expcetion) {
            DialogUtils.reportError(null, expcetion.getCause(), SnpResEditFrame.getString(decode("")));
        }
        // The dialog is disposed after success, failure or a declined overwrite.
        this.dialog.dispose();
    }

    /** Reverses the XOR masking of a string literal. */
    private static String decode(final String s) {
        // Index mod 5 selects the key, so a second pass with the same cycle restores the input.
        final char[] chars = s.toCharArray();
        final int length = chars.length;
        for (int i = 0; i < length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 59;
                    break;
                case 1:
                    key = 31;
                    break;
                case 2:
                    key = 113;
                    break;
                case 3:
                    key = 95;
                    break;
                default:
                    key = 90;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

    final ConnectionDialog2 dialog;

}
