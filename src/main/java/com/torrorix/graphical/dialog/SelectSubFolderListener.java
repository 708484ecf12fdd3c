/*
 * Lets the user choose a folder for a GeneratePopDialog, using its master and work connections and
 * its security manager. When the project query returns rows, a FolderSelectionDialog opens on the
 * hierarchy field and the current folder id. A confirmed choice sets the folder id, shows the
 * folder's hierarchical name and reloads the tables. A result of -1 empties the field, sets the id
 * to null and reloads, and an empty project list leads to an information message.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class SelectSubFolderListener implements ActionListener {
   final GeneratePopDialog owner;

   SelectSubFolderListener(GeneratePopDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      // Read once per click; a value of 0 makes each handled branch return, and a nonzero value
      // lets control continue to the later steps.
      int branchFlag = OptionDialogBase.branchFlag;

      try {
         if (GeneratedSnpProject.getObjectLst(null,
               GeneratePopDialog.getMasterConnectionOf(owner),
               GeneratePopDialog.getWorkConnectionOf(owner),
               GeneratePopDialog.getSecurityManagerOf(owner),
               decodeString("")).size() > 0) {
            FolderSelectionDialog selectionDialog =
               new FolderSelectionDialog(GeneratePopDialog.getHierarchyFieldOf(owner),
                  owner.getFolderId(),
                  (SnpsSplitFrame)owner.getOwner(),
                  GeneratePopDialog.getMasterConnectionOf(owner),
                  GeneratePopDialog.getWorkConnectionOf(owner),
                  GeneratePopDialog.getSecurityManagerOf(owner));

            // A return of 0 means a folder was confirmed; the id is set first, and the reload
            // below comes after it.
            if (selectionDialog.showDialog() == 0) {
               GeneratePopDialog.setFolderIdOf(owner, selectionDialog.getSelectedFolder());

               GeneratePopDialog.getHierarchyFieldOf(owner).setText(SnpFolder.getHierachicalName(
                     selectionDialog.getSelectedFolder(), GeneratePopDialog.getMasterConnectionOf(owner),
                     GeneratePopDialog.getWorkConnectionOf(owner),
                     GeneratePopDialog.getSecurityManagerOf(owner)));
               GeneratePopDialog.loadTablesOf(owner);

               if (branchFlag == 0) {
                  return;
               }
            }

            // Results other than -1 stop here without touching the current folder or field.
            if (selectionDialog.getResult() != -1) {
               return;
            }

            // For result -1, the field and id are cleared before loadTablesOf runs, so the reload
            // starts from no folder.
            GeneratePopDialog.getHierarchyFieldOf(owner).setText("");

            GeneratePopDialog.setFolderIdOf(owner, null);

            GeneratePopDialog.loadTablesOf(owner);

            if (branchFlag == 0) {
               return;
            }
         }

         // Shown when no projects are found, or when a nonzero flag carries control past the
         // branches above.
         JOptionPane.showMessageDialog(owner, SnpResEditFrame.getMessage(decodeString("")),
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
                case 0 -> 126;
                case 1 -> 55;
                case 2 -> 111;
                case 3 -> 115;
                default -> 120;
            };
        }
        return new String(chars);
    }
}
