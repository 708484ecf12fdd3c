/*
 * Handles the action that creates a new version of the graph object's main object. It first checks
 * a license key against the split frame's security connection and token. It then shows a wait
 * cursor and opens a VersionDialog in create mode for that object. License failures and other
 * failures are reported separately through reportError.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.graphical.dialog.VersionDialog;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;
import java.awt.event.ActionEvent;

/**
 * Permet de créer une version
 */
public class CreateVersionAction
	extends DwgMethodAction
{
	/**
	 * Constructeur d'un gestionnaire d'action
	 */
	public CreateVersionAction(
					SnpMethod methodNodeAsTarget,
					DwgBasicGBObject object,
					Component component,
					SnpsSplitFrame splitFrame)
	{
		// Passes false as the last argument to DwgMethodAction, as the run, unlock and validate
		// actions also do.
		super(methodNodeAsTarget, object, component, splitFrame, false);
	} // CTOR

	/**
	 * Ouvre la fenêtre de création de version
	 * @param event 
	 */
	public void actionPerformed(ActionEvent event)
	{
		try
		{      
			// The license check runs before any cursor change, so a LicenseValidationException
			// reaches its handler with the cursor untouched, which is why that handler does not
			// reset it.
			com.torrorix.dwg.DwgLicenseChecker.verifyLicenseKey(decode(""),splitFrame.getSecurityConnection(),splitFrame.getSecurityConnection().getSecurityToken());
			showWaitCursor();

			new VersionDialog(
				component,
				object.getMainObject(),
				VersionDialog.MODE_CREATE,
				SnpResEditFrame.getResourceString(decode("")),
				object.getIconFrame()).showDialog();
			// Reached only after showDialog returns; if building or showing the dialog throws, the
			// general handler resets the cursor instead.
			resetCursor();
		}
		catch (LicenseValidationException e)
		{
			reportError(e,SnpResEditFrame.getResourceString(decode("")));
		}
    catch (Exception e)
    {
			resetCursor();
			reportError(e,decode(""));
    }
    
  }
  /**
   * Rebuilds a string by XOR-ing each character with a key picked by its position modulo 5; for
   * example index 7 gives 7 % 5 = 2, so that character is XORed with 48.
   */
  private static String decode(String enc) {
	  char[] chars = enc.toCharArray();
	  for (int i = 0, length = chars.length; i < length; i++)
		  chars[i] ^= ((i%5)==0) ? 25 :
			((i%5)==1) ? 104 :
		    ((i%5)==2) ? 48 :
			((i%5)==3) ? 116 :
				106;
	  return new String(chars);
	}
} // CLASS
