package com.torrorix.graphical.action;

import com.jidesoft.swing.JideSwingUtilities;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class FullScreenAction extends  BaseAction {

   private GraphicsDevice device = null;
   private Point location;
   private Dimension normalSize;

   public FullScreenAction (SnpsSplitFrame frame)
   {
     super (frame);
     normalSize = this.frame.getSize ();
   }

   public String getCommandName()
   {
     return null;
   }

   public ImageIcon getIcon()
   {
     return null;
   }
    
   public String getDescription() 
   {
     return SnpResEditFrame.getMessage(decode(""));
   }

   public String getLabel() 
   {
     return null;
   }

   public void actionPerformed(ActionEvent e)
   {                
     // Si on veut clairement mettre en full screen, dans ce cas c'est un switch.
      
     frame.setVisible (false);
     frame.removeNotify();
     if (frame.isUndecorated())
     {
       frame.setExtendedState(JFrame.NORMAL);
       frame.setUndecorated (false);
       frame.setSize(normalSize);
       JideSwingUtilities.centerWindow(frame);
       if(BaseAction.flag)
       {
         normalSize = frame.getSize ();
         frame.setUndecorated  (true);
         frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
       }
     }
     else
     {
       normalSize = frame.getSize ();
       frame.setUndecorated  (true);
       frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
     }
     frame.addNotify();
     frame.setVisible (true);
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
           ca[i]^=(char)15;
           break;
         case 1 : 
           ca[i]^=(char)42;
           break;
         case 2 : 
           ca[i]^=(char)46;
           break;
         case 3 : 
           ca[i]^=(char)41;
           break;
         default : 
           ca[i]^=(char)102;
           break;
       }
     }
     
     // Return the modified, now String value by recreating it using the contents
     // of the temporary character array "ca", and return it.
     return new String(ca);
   }
}
