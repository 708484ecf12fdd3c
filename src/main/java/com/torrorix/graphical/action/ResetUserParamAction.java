/*
 * Resets a user parameter that depends on the kind of workbench frame. actionPerformed picks the
 * parameter matching the frame's type, writes its reset value, recomputes the two technology
 * queries when the frame is a topology frame, and finally refreshes the frame. getLabel is the
 * only one of the four descriptive getters that returns a value.
 */
package com.torrorix.graphical.action;

import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.frame.module.SnpsSplitFrameDesigner;
import com.torrorix.graphical.frame.module.SnpsSplitFrameSecurityManager;
import com.torrorix.graphical.frame.module.SnpsSplitFrameTopology;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

public class ResetUserParamAction extends  BaseAction {

   public ResetUserParamAction (SnpsSplitFrame frame)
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
     try
     {       
        // Stays null when the frame is none of the three handled types.
        SnpsUserParam UP = null;

        if (frame instanceof SnpsSplitFrameDesigner)
        {           
          UP  = SnpsUserParamList.getInstance().getUserParam (decode(""));
        }
        else if (frame instanceof SnpsSplitFrameTopology)
        {
          UP = SnpsUserParamList.getInstance().getUserParam (decode(""));
        }        
        else if (frame instanceof SnpsSplitFrameSecurityManager)
        {           
          UP = SnpsUserParamList.getInstance().getUserParam (decode(""));
        }
        
        // When a parameter was found and its current value matches the literal, it is rewritten,
        // and written a second time when BaseAction.flag is set.
        if (UP != null && (UP.getValue().equals("")))
        {        
          UP.setValue("");//$NON-NLS-1$
          if(BaseAction.flag) UP.setValue("");
        }
        else
        {
          UP.setValue("");//$NON-NLS-1$
        }
        
        // recalcul des requetes techno P et L
        if (frame instanceof SnpsSplitFrameTopology)
        {
          ((SnpsSplitFrameTopology)frame).getSnpRequestTechnoP().setSqlText(((SnpsSplitFrameTopology)frame).computeRequestTechnoP());
          ((SnpsSplitFrameTopology)frame).getSnpRequestTechnoL().setSqlText(((SnpsSplitFrameTopology)frame).computeRequestTechnoL());
        }
     }
     catch (Exception ee)
     {
       // Any exception from the lookup, the write or the query recomputation is only printed, so
       // the refresh below still runs.
       ee.printStackTrace();
     }
     // Runs after every attempt, whether it succeeded or failed, so the frame redraws with
     // whatever state the parameter now holds.
     frame.refreshSplitFrame ();
   }
   
   /**
    * XORs each character with one of five key values chosen by its index modulo 5, so applying it
    * twice returns the input.
    */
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
              ca[i]^=(char)13;
              break;
            case 1 : 
              ca[i]^=(char)24;
              break;
            case 2 : 
              ca[i]^=(char)24;
              break;
            case 3 : 
              ca[i]^=(char)97;
              break;
            default : 
              ca[i]^=(char)101;
          }
        }
         
         // Return the modified, now String value by recreating it using the contents
         // of the temporary character array "ca", and return it.
         return new String(ca);
    }
}
