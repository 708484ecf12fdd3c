/*
 * Validates a version of the graph object's main object through a SetVersionDialog. Before that,
 * the license key is checked against the split frame's security connection and token. The dialog's
 * return code is compared with JOptionPane.OK_OPTION. License errors and other errors are each
 * reported with their own resource message.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.graphical.dialog.SetVersionDialog;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * Permet de valider une version
 */
public class ValidateAction extends DwgMethodAction
{
  /**
   * Resolved when the class initialises; getBundle throws there if the bundle is missing.
   */
  private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));

  /**
   * Constructeur d'un gestionnaire d'action
   */
  public ValidateAction( SnpMethod methodNodeAsTarget,
                         DwgBasicGBObject object,
                         Component component,
                         SnpsSplitFrame splitFrame)
  {
    super (methodNodeAsTarget, object, component, splitFrame, false);
  } // CTOR

 /**
  * Montre a fenetre de version.
  * @param event 
  */
  public void actionPerformed(ActionEvent event)
  {

    try
    {
      // getSecurityConnection is called twice, once for the connection and once to read its token,
      // so splitFrame must be non-null here.
      com.torrorix.dwg.DwgLicenseChecker.verifyLicenseKey(decode(""), splitFrame.getSecurityConnection(),
				   splitFrame.getSecurityConnection().getSecurityToken());  
			// showDialog returns an int code, and only OK_OPTION leads into the cursor calls.
			int ret = new SetVersionDialog(component, null, object.getMainObject(), SnpResEditFrame.getResourceString(decode(""))).showDialog();
			if (ret == JOptionPane.OK_OPTION)
      {
        showWaitCursor();
				resetCursor();
      }
    }
  
  catch (LicenseValidationException e)
  {
  	// The cursor is not reset here because the license check runs before any cursor change.
  	reportError(e,SnpResEditFrame.getResourceString(decode("")));
  	
  }
    catch (Exception e)
    {
      // Resetting in the general handler covers failures raised after the cursor change.
      resetCursor();
			reportError(e, SnpResEditFrame.getResourceString(decode("")));
    }
  }

  
  /**
   * Position-based XOR with five keys; for example index 2 uses key 62.
   */
  private static String decode(String enc) {
	  char[] chars = enc.toCharArray();
	  for (int i = 0, length = chars.length; i < length; i++)
		  chars[i] ^= ((i%5)==0) ? 27 :
			((i%5)==1) ? 74 :
		    ((i%5)==2) ? 62 :
			((i%5)==3) ? 97 :
				33;
	  return new String(chars);
	}
} // CLASS
