/*
 * Confirms the owner's export settings. A non-empty comment and an existing directory are
 * required. When the enable box is ticked and the second box is not, the user is asked before an
 * existing file with the chosen short name is overwritten. On success, the background run starts,
 * the folder is stored in the user parameter, OK is recorded and the dialog is disposed. Each
 * failed check shows a message and leaves the dialog open.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

/**
 * Validates the chosen directory, asks before overwriting an existing file
 * and closes the dialog.
 */
final class ConfirmDirectoryAction implements ActionListener {

    final ObjectListDialog2 owner;

    ConfirmDirectoryAction(ObjectListDialog2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        // An empty comment stops here with an information message, before the directory is checked
        // at all.
        if (ObjectListDialog2.getCommentFieldOf(owner).getText().length() == 0) {
            DialogUtils.showInfo(ObjectListDialog2.getOwnerFrameOf(owner), //
                    SnpResEditFrame.a(decode("")));
            return;
        } else if (new File(ObjectListDialog2.getTextFieldOf(owner).getText()).isDirectory()) {
            // The overwrite question is asked only when the enable box is ticked and the second
            // box is not; in every other combination no file is checked.
            if (ObjectListDialog2.getEnableCheckBoxOf(owner).isSelected()
                    && !ObjectListDialog2.getSecondCheckBoxOf(owner).isSelected()) {
                final String sExportFileShort = ObjectListDialog2.getPathFieldOf(owner).getText();
                final String sExportFolder = ObjectListDialog2.getTextFieldOf(owner).getText();
                // The full path is the folder, then the system property whose key comes from
                // decode, then the short file name.
                String sExportFile = sExportFolder + System.getProperty(decode("")) + sExportFileShort;
                // Answer 1 from the options dialog aborts and keeps the dialog open. Any other
                // answer, or a file that does not exist, goes on to the confirmation below.
                if (new File(sExportFile).exists() && DialogUtils.confirmWithOptions(ObjectListDialog2.getOwnerFrameOf(owner),
                        new SnpsPrintfFormat(SnpResEditFrame.a(decode(""))).sprintf(sExportFileShort), 0) == 1) {
                    return;
                }
            }
            // The background run is started before the folder is stored and the dialog is
            // disposed.
            owner.runInBackground();
            ObjectListDialog2.getUserParamOf(owner).setValue(ObjectListDialog2.getTextFieldOf(owner).getText());
            ObjectListDialog2.setSelectedIndex(owner, JOptionPane.OK_OPTION);
            owner.dispose();
        } else {
            // A path that is not an existing directory, such as a plain file or a missing folder,
            // only produces a warning.
            DialogUtils.showWarning(owner.getOwner(), //
                    SnpResEditFrame.a(decode("")));
        }
    }

    /** XOR-decodes a string constant. */
    private static String decode(String s) {
        // XORs each character with one of five keys chosen by its index mod 5.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 113;
                    break;
                case 2:
                    key = 100;
                    break;
                case 3:
                    key = 62;
                    break;
                default:
                    key = 37;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
