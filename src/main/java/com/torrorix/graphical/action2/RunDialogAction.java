/*
 * Opens the version dialog in modify mode for the graph object's main object, with a wait cursor
 * while it runs. Unlike the create and validate actions, it does no license check. Any failure
 * resets the cursor before it is reported.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.graphical.dialog.VersionDialog;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;
import java.awt.event.ActionEvent;

/**
 * Permet de gérer l'action Runner une version d'une méthode....
 */
public class RunDialogAction
	extends DwgMethodAction
{
	/**
	 * Constructeur d'un gestionnaire d'action
	 */
	public RunDialogAction(
					SnpMethod methodNodeAsTarget,
					DwgBasicGBObject object,
					Component caller,
					SnpsSplitFrame splitFrame)
	{
		// The caller is passed up as the action's component, which later parents the dialog.
		super(methodNodeAsTarget, object, caller, splitFrame, false);
	}

	/**
	 * Montre a fenetre de version
	 * du node apptelle
	 * @param event 
	 */
	public void actionPerformed(ActionEvent event)
	{
		try
		{
      showWaitCursor();
			// The dialog title is passed directly, not through the resource lookup used for the
			// error text.
			new VersionDialog(component, object.getMainObject(), VersionDialog.MODE_MODIFY, decode(""), object.getIconFrame()).showDialog();
			resetCursor();
		}
    catch (Exception e)
    {
			// Resetting first keeps the wait cursor from staying on behind the error report.
			resetCursor();
			reportError(e, SnpResEditFrame.getResourceString(decode("")));
    } // catch

  }  
  
  /**
   * XORs each character with one of five keys chosen by index modulo 5, for example index 2 with
   * 73.
   */
  private static String decode(String enc) {
	  char[] chars = enc.toCharArray();
	  for (int i = 0, length = chars.length; i < length; i++)
		  chars[i] ^= ((i%5)==0) ? 85 :
			((i%5)==1) ? 34 :
		    ((i%5)==2) ? 73 :
			((i%5)==3) ? 65 :
				24;
	  return new String(chars);
	}
} // CLASS
