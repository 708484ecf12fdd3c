/*
 * Lets the user choose a folder for a PopGenerateDialog. The project list is first queried over
 * the dialog's two connections and security manager. When the query returns rows, a
 * FolderSelectionDialog opens on the name field and the current folder. A confirmed choice stores
 * the folder, shows its hierarchical name and rebuilds the table model. A result of -1 clears the
 * name, folder and model, and when there are no projects an information message is shown instead.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class SelectProjectFolderListener implements ActionListener {
   final PopGenerateDialog owner;

   SelectProjectFolderListener(PopGenerateDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      // The flag is read once at entry. When it is 0, each handled branch returns early. When it
      // is nonzero, control falls through to the later steps and can reach the message.
      int branchFlag = OptionDialogBase.branchFlag;

      try {
         if (GeneratedSnpProject.getObjectLst(null,
                                              PopGenerateDialog.getConnection(owner),
                                              PopGenerateDialog.getSecondaryConnection(owner),
                                              PopGenerateDialog.getSecurityManager(owner),
                                              decodeString("")).size() > 0) {
            FolderSelectionDialog selectionDialog = new FolderSelectionDialog(PopGenerateDialog.getPopNameFieldOf(owner),
                                                                              owner.getDbInt(),
                                                                              (SnpsSplitFrame)owner.getOwner(),
                                                                              PopGenerateDialog.getConnection(owner),
                                                                              PopGenerateDialog.getSecondaryConnection(owner),
                                                                              PopGenerateDialog.getSecurityManager(owner));

            // A return of 0 from showDialog is taken as a confirmed choice, and the selected
            // folder drives the stored value, the displayed name and the rebuild.
            if (selectionDialog.showDialog() == 0) {
               PopGenerateDialog.setDbInt(owner, selectionDialog.getSelectedFolder());

               PopGenerateDialog.getPopNameFieldOf(owner).setText(SnpFolder.getHierachicalName(selectionDialog.getSelectedFolder(),
                                                                                               PopGenerateDialog.getConnection(owner),
                                                                                               PopGenerateDialog.getSecondaryConnection(owner),
                                                                                               PopGenerateDialog.getSecurityManager(owner)));
               PopGenerateDialog.rebuildTableModel(owner);
               // With a nonzero flag, control goes on to the result check below; a confirmed
               // dialog's result decides whether it returns there.
               if (branchFlag == 0) {
                  return;
               }
            }

            // Any result other than -1 returns here, leaving the folder and name field as they
            // are.
            if (selectionDialog.getResult() != -1) {
               return;
            }

            // For result -1, the field is emptied and the folder set to null before the model is
            // rebuilt, so the rebuild sees no folder.
            PopGenerateDialog.getPopNameFieldOf(owner).setText("");

            PopGenerateDialog.setDbInt(owner, null);

            PopGenerateDialog.rebuildTableModel(owner);

            if (branchFlag == 0) {
               return;
            }
         }

         // Reached when the project query is empty, or after the branches above when the flag is
         // nonzero.
         JOptionPane.showMessageDialog(owner,
                                       SnpResEditFrame.getMessage(decodeString("")),
                                       SnpResEditFrame.getMessage(decodeString("")),
                                       JOptionPane.INFORMATION_MESSAGE);
      } catch (Exception ignored) {
      }
   }

    /**
     * Each character is XORed with one of five constants picked by its position modulo 5, so
     * applying it twice returns the input.
     */
    private static String decodeString(String s) {
        char[] chars = s.toCharArray();
        
        for (int i = 0, n = chars.length; i < n; ++i) {
            chars[i] ^= switch (i % 5){
                case 0 -> 57;
                case 1 -> 48;
                case 2 -> 7;
                case 3 -> 66;
                default -> 107;
            };
        }
        return new String(chars);
    }
}
