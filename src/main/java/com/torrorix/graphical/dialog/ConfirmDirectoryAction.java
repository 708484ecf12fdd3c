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

    final DlgObjectList owner;

    ConfirmDirectoryAction(DlgObjectList owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        if (DlgObjectList.getCommentFieldOf(owner).getText().length() == 0) {
            DialogUtils.showInfo(DlgObjectList.getOwnerFrameOf(owner), //
                    SnpResEditFrame.a(decode("")));
            return;
        } else if (new File(DlgObjectList.getTextFieldOf(owner).getText()).isDirectory()) {
            if (DlgObjectList.getEnableCheckBoxOf(owner).isSelected()
                    && !DlgObjectList.getSecondCheckBoxOf(owner).isSelected()) {
                final String sExportFileShort = DlgObjectList.getPathFieldOf(owner).getText();
                final String sExportFolder = DlgObjectList.getTextFieldOf(owner).getText();
                String sExportFile = sExportFolder + System.getProperty(decode("")) + sExportFileShort;
                if (new File(sExportFile).exists() && DialogUtils.confirmWithOptions(DlgObjectList.getOwnerFrameOf(owner),
                        new SnpsPrintfFormat(SnpResEditFrame.a(decode(""))).sprintf(sExportFileShort), 0) == 1) {
                    return;
                }
            }
            owner.runInBackground();
            DlgObjectList.getUserParamOf(owner).setValue(DlgObjectList.getTextFieldOf(owner).getText());
            DlgObjectList.setSelectedIndex(owner, JOptionPane.OK_OPTION);
            owner.dispose();
        } else {
            DialogUtils.showWarning(owner.getOwner(), //
                    SnpResEditFrame.a(decode("")));
        }
    }

    /** XOR-decodes a string constant. */
    private static String decode(String s) {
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
