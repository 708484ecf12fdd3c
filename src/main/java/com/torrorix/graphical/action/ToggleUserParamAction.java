package com.torrorix.graphical.action;

import com.torrorix.graphical.dialog.FilterDialog;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.icons.IconLoader;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;

public class ToggleUserParamAction extends  BaseAction {

   public static final String DEFAULT_VALUE = "";
   
   public ToggleUserParamAction (SnpsSplitFrame frame)
   {
     super (frame);
   }

   public String getCommandName()
   {
     return decode("");
   }

   public ImageIcon getIcon()
   {
     return IconLoader.getIcon(decode(""));
   }
    
   public String getDescription() 
   {
     return null;
   }

   public String getLabel() 
   {
     return SnpResEditFrame.getMessage(decode(""));
   }

   public void actionPerformed(ActionEvent e)
   {                
     SnpsUserParam UP  = SnpsUserParamList.getInstance().getUserParam (decode(""));
     FilterDialog  dlg = new FilterDialog (frame);
     if (((AbstractButton)e.getSource()).isSelected())
     {
        UP.setValue("");//$NON-NLS-1$
        dlg.show();
        if (!BaseAction.flag) return;
     }
      
     UP.setValue("");//$NON-NLS-1$
     dlg.clearRows   ();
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
           ca[i]^=(char)81;
           break;
         case 1 : 
           ca[i]^=(char)61;
           break;
         case 2 : 
           ca[i]^=(char)28;
           break;
         case 3 : 
           ca[i]^=(char)110;
           break;
         default : 
           ca[i]^=(char)86;
           break;
       }
     }
     
     // Return the modified, now String value by recreating it using the contents
     // of the temporary character array "ca", and return it.
     return new String(ca);
   }
}
