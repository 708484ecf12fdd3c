package com.torrorix.graphical.action;

import com.torrorix.graphical.dialog.ConnectionModeDialog;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

public class OpenRepositoryDialogAction extends BaseAction
{
    public OpenRepositoryDialogAction()
    {
        super();
    }

    public OpenRepositoryDialogAction (SnpsSplitFrame frame)
    {
        super (frame);
    }
    
    public String getCommandName()
    {
        return null;
    }

    public ImageIcon getIcon()
    {
        return null;
    }
    
    /**
     * @return   retourne la description de l'action
     */
    public String  getDescription() 
    {      
      return SnpResEditFrame.getMessage(decode(""));
    }

    /**
     * @return   retourne le label de l'action
     */
    public String  getLabel() 
    {     
      return null;
    }

    /**
     * @param    e l'evenement provoque par l'action
     */
    public void  actionPerformed(ActionEvent e)
    {
      (new ConnectionModeDialog(frame, 3, frame.getRepositoryConnection(), frame.getSecurityConnection(), frame.getSecurityConnection().getSecurityToken())).show(); 
    }
    
    private static String decode(String input)
    {
      // define and initialize local variables
      char[]    ca  = input.toCharArray();
      int       cal = ca.length;  // just a shortcut
      
      // Iterate through array and XOR each character with the appropriate key value
      for (int i = 0; i < cal; i++)
      {
        switch(i%5)
        {
          case 0 : 
            ca[i]^=(char)55;
            break;
          case 1 : 
            ca[i]^=(char)4;
            break;
          case 2 : 
            ca[i]^=(char)96;
            break;
          case 3 : 
            ca[i]^=(char)71;
            break;
          default : 
            ca[i]^=(char)117;
            break;
        }
      }
      
      // Return the modified, now String value by recreating it using the contents
      // of the temporary character array "ca", and return it.
      return new String(ca);
    }
}
