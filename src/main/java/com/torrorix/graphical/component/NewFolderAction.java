/*
 * Handles the new-folder button by inserting a folder record under the folder currently selected
 * in the controller, in the project chosen in its combo. The connections and security manager come
 * from the controller through its static accessors. After the insert, the new folder's identifier
 * becomes the controller's initial folder and the tree is rebuilt, which selects the new row and
 * opens its editor.
 */
package com.torrorix.graphical.component;

import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewFolderAction implements ActionListener
{
  final FolderTreeController controller;
  
  /**
   * @param aFolderTreeController
   * 
   */
  NewFolderAction(FolderTreeController aFolderTreeController)
  {
    super();
    this.controller = aFolderTreeController;
  }
  
  public void actionPerformed(ActionEvent arg0)
  {
    try
    {
      SnpFolder _newFolder = new SnpFolder(FolderTreeController.getSecurityManager(this.controller));
      
      _newFolder.setSecurityConnection(FolderTreeController.getSecurityConnection(this.controller));
      _newFolder.setRepositoryConnection(FolderTreeController.getRepositoryConnection(this.controller));
      // Null when no folder or only the project root is selected.
      _newFolder.setParIFolder(this.controller.getSelectedFolderIdent());
      // The identifier is assigned before insert so that it can be handed to the controller
      // afterwards.
      _newFolder.setIFolder(_newFolder.getNextId());
      _newFolder.setFolderName(SnpResEditFrame.a(decryptString("")));
      // Resolves the combo's display string through the project map; no selected item makes the
      // get return null and the call throw.
      _newFolder.setIProject(((SnpProject) FolderTreeController.getProjectMap(this.controller).get(this.controller.getProjectCombo()
                                                                                                      .getSelectedItem()))
          .getIProject());
      _newFolder.insert();
      
      // Must precede refresh, because initialize reads this identifier to find and select the new
      // folder.
      FolderTreeController.setInitialFolderIdent(this.controller, _newFolder.getIFolder());
      FolderTreeController.refresh(this.controller);
    }
    catch (Exception _e)
    {
      // Any failure in creating, inserting or refreshing is only printed.
      this.controller.printError(_e);
    }
  }
  
  /** Decodes an XOR-masked string.
   * @param str String to decode
   * @return Decoded string
   */
  private static String decryptString(final String str) 
  {        
    // Same five-key positional XOR as the controller's, but with its own keys.
    char[] chars = str.toCharArray();
    final int n = chars.length;
    for(int i = 0; i < n; i++) 
    {
      final int idx = i % 5;
      final int key;
      switch (idx) 
      {
        case 0:
          key = 0x75;
          break;
        case 1:
          key = 0x4C;
          break;
        case 2:
          key = 0x3F;
          break;
        case 3:
          key = 0x74;
          break;
        default:
          key = 0x01;
          break;
      }
      final char c = (char) (chars[i] ^ key);
      chars[i] = c;
    }
    return new String(chars);
  }
  
}
