package com.torrorix.graphical.action;

import com.torrorix.graphical.dialog.RepositoryOpenDialog;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.icons.IconLoader;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

public class OpenConnectionDialogAction extends BaseAction
{
    public OpenConnectionDialogAction()
    {
        super();
    }

    public OpenConnectionDialogAction (SnpsSplitFrame frame)
    {
        super (frame);
    }
    
    public String getCommandName()
    {
        return null;
    }

    public ImageIcon getIcon()
    {
        return IconLoader.getIcon (decode("")); 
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
      return SnpResEditFrame.getMessage(decode(""));
    }

    /**
     * @param    e l'evenement provoque par l'action
     */
    public void  actionPerformed(ActionEvent e)
    {
      new RepositoryOpenDialog (frame, 
                                frame.getRepositoryConnection(), 
                                frame.getSecurityConnection(), 
                                frame.getSecurityConnection().getSecurityToken()).show();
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
            ca[i]^=(char)70;
            break;
          case 1 : 
            ca[i]^=(char)36;
            break;
          case 2 : 
            ca[i]^=(char)9;
            break;
          case 3 : 
            ca[i]^=(char)35;
            break;
          default : 
            ca[i]^=(char)120;
            break;
        }
      }
      
      // Return the modified, now String value by recreating it using the contents
      // of the temporary character array "ca", and return it.
      return new String(ca);
    }
    
    
}
