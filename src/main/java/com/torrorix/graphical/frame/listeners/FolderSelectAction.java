/*
 * Lets the user pick a default folder for the model being edited. It first queries projects
 * through the model's connections and opens FolderSelectionDialog only if at least one project
 * exists; otherwise it shows an information message. If the user accepts, it stores the folder,
 * shows its hierarchical name and enables Apply. A result of -1 instead clears both the name and
 * the folder, and still enables Apply. Exceptions are caught and dropped.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.graphical.dialog.FolderSelectionDialog;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 *  Button action for opening the folder selection dialog
 */
final class FolderSelectAction implements ActionListener {

    /**
     * Provides the name field, the parent split frame for the dialog and the Apply button state.
     */
    final ModelEditFrame owner;


    FolderSelectAction(ModelEditFrame owner) {
        this.owner = owner;

    }


    public void actionPerformed(ActionEvent event) {

        boolean verbose = AppConfig.verbose;

        // The model is both changed here and used for its repository connection, security
        // connection and token in every query.
        SnpModel srcModel = (SnpModel) owner.getObject();

        try {
            // Only whether the list is empty matters here; its contents are not read.
            if (GeneratedSnpProject.getObjectLst(null, srcModel.getRepositoryConnection(),
                    srcModel.getSecurityConnection(),
                    srcModel.getSecurityToken(),
                    decodeString(
                        "")).size() > 0) {

                // Select the folder
                FolderSelectionDialog dialog = new FolderSelectionDialog(owner, owner.getNameField(), owner.getParentSplitFrame());

                // A return value of 0 takes the accept path. Any other value goes on to the result
                // check below.
                if (dialog.showDialog() == 0)
                    {
                    // Update the model folder property
                    srcModel.setIDefFolder(dialog.getSelectedFolder());

                    // Display the hierarchical name of the selected folder
                    owner.getNameField().setText(SnpFolder.getHierachicalName(dialog.getSelectedFolder(),
                                                                        srcModel.getRepositoryConnection(),
                                                                        srcModel.getSecurityConnection(),
                                                                        srcModel.getSecurityToken()));

                    // Mark the model as modified
                    owner.setApplyEnabled(true);
                    if(!verbose)
                        return;
                }

                // Only a result of -1 reaches the reset below. Any other result returns with the
                // model and the name field unchanged.
                if (dialog.getResult() != -1)
                    return;

                // Dialog dismissed: revert to no folder
                owner.getNameField().setText("");
                // The default folder is set to null here, not to an empty folder object, and Apply
                // is enabled so the change can be saved.
                srcModel.setIDefFolder(null);

                // Mark the model as modified
                owner.setApplyEnabled(true);
                if(!verbose)
                    return;
            }

            // Reached when the project query returns no rows, so no folder dialog is opened.
            JOptionPane.showMessageDialog(owner,
                SnpResEditFrame.getMessage(decodeString(
                    "")),
                SnpResEditFrame.getMessage(decodeString(
                    "")), JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception e) {
            // errors are ignored
        }
    }

    /**
     * Same five-key XOR cycle as the other listeners. For example, index 8 gives 8 % 5 = 3 and key
     * 0x60.
     */
    private static String decodeString(String paramString)
    {
        char[] charsToDecode = paramString.toCharArray();
        int lnInputLen = charsToDecode.length;
        for (int lnIdx = 0; lnIdx < lnInputLen; lnIdx++)
        {
            int keyCode = 47;
            switch(lnIdx % 5)
            {
            case 0:
                keyCode = 0x4d;
                break;

            case 1:
                keyCode = 0x56;
                break;

            case 2:
                keyCode = 0xd;
                break;

            case 3:
                keyCode = 0x60;
                break;
            }
            charsToDecode[lnIdx] ^= keyCode;
        }

        return new String(charsToDecode);
    }
}
