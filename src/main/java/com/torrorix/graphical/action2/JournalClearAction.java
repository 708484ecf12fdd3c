/*
 * Runs journal option 8 on the main object of the selected element when it is a table or a model.
 * The flow is: check the license key against the object's security connection and token, confirm
 * locking through LockConfirmation, load a ListEditDialog from the object, then ask for
 * confirmation in an ExecuteDialog. The text chosen in the list is passed with code 8 to
 * executeTableOption or executeModelOption, under a wait cursor. License errors and other
 * exceptions are reported separately.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.graphical.dialog.ExecuteDialog;
import com.torrorix.graphical.dialog.ListEditDialog;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

public class JournalClearAction extends DwgMethodAction
{

	/** Bundle */
	private static ResourceBundle bundle18 =
		ResourceBundle.getBundle(decodeString(""));

    private final String title =
        SnpResEditFrame.getString(decodeString(""));

	public JournalClearAction(
                                SnpMethod methodePar, 
                                DwgBasicGBObject gbo,
	                             Component gsfParent)
	{
		// Delegates with instant activation set to false.
		this(methodePar, gbo, gsfParent, false);
	}

	public JournalClearAction(
                                SnpMethod methodePar, 
                                DwgBasicGBObject gbo,
	                             Component gsfParent,
	                             boolean activationInstantanee)
	{
		// Null is always given as the fourth superclass argument.
		super(methodePar, gbo, gsfParent, null, activationInstantanee);
	}

	/**
	 * Runs the option on the selected table or on the selected model.
	 *
	 * @param evt
	 */
	public void actionPerformed(ActionEvent evt)
	{
		try
		{
            // Verified first, so nothing is locked or shown when the license check throws.
            DwgLicenseChecker.verifyLicenseKey(
                     decodeString(""),     
                     object.getMainObject().getSecurityConnection(),
                     object.getMainObject().getSecurityToken());
            // A declined lock ends the action quietly.
            if (!LockConfirmation.confirmLockedObjects(splitFrame, object.getMainObject(), title)) {
                return;
            }

			ListEditDialog dlg = new ListEditDialog(
						bundle18.getString(decodeString(""))
			 		);

    		// Filled once before the type tests so either branch can show the same list.
    		dlg.loadItems(object.getMainObject());
			if(object.getMainObject() instanceof SnpTable)
			{
				dlg.show();
				// A nonzero code means the list was not accepted, and the action ends.
				if(dlg.getResultCode() != 0)
					return;

				ExecuteDialog uniqueDlg = new ExecuteDialog(component, object.getMainObject(), bundle18.getString(decodeString("")));
                if(uniqueDlg.showDialog() != 0)
                	return;

    			showWaitCursor();

				// Code 8 selects the option, and the list text from the accepted dialog is its
				// argument.
				uniqueDlg.executeTableOption(dlg.getResultText(), 8);
				resetCursor();
                // When guardCounter is 0 the method stops here; otherwise control continues to the
                // model test.
                if (guardCounter == 0) return;
			}
			// Same steps as the table branch, written as nested acceptance checks so any refusal
			// simply skips execution.
			if(object.getMainObject() instanceof SnpModel)
			{
				dlg.show();

				if(dlg.getResultCode() == 0)
				{
					ExecuteDialog uniqueDlg = new ExecuteDialog(component, object.getMainObject(), bundle18.getString(decodeString("")));
					if(uniqueDlg.showDialog() == 0)
					{
	        			showWaitCursor();
						uniqueDlg.executeModelOption(dlg.getResultText(), 8);
						resetCursor();
					}
				}
			}
		}
        catch (LicenseValidationException eLicence)
        {
            reportError(eLicence, SnpResEditFrame.getString(decodeString("")));
        }
		catch(Exception error)
		{
			// Catches everything else, including exceptions from the dialogs and from option
			// execution, and reports it with a bundle message.
			reportError(error, bundle18.getString(decodeString("")));
		}
	}

	/**
	 * Decodes an obfuscated string constant.
	 */
	private static String decodeString(String s)
	{
		// The key is chosen by index % 5. For example, index 5 gives 0, so key 34, and index 4
		// takes the default 30.
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int index = 0; index < length; index++)
		{
			int key;
			switch (index % 5)
			{
				case 0:
					key = 34;
					break;
				case 1:
					key = 125;
					break;
				case 2:
					key = 98;
					break;
				case 3:
					key = 6;
					break;
				default:
					key = 30;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars);
	}
}
