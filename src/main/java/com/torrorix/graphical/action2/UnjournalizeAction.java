/*
 * Removes journalizing from a table, a model or a sub-model after the user confirms.
 * actionPerformed shows a wait cursor and checks the license against the main object's security
 * connection and token. It then asks LockConfirmation about locked objects. Next it dispatches on
 * the main object's type to the matching unjournalize call. License errors and other errors are
 * reported separately, and the cursor is reset at the end.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Action de déjournalization.
 */
public class UnjournalizeAction extends DwgMethodAction
{
	/**
	 * Resolved during class initialisation; supplies the general error text.
	 */
	private static java.util.ResourceBundle
	  bundle = java.util.ResourceBundle.getBundle(decode(""));  
  
	  /**
	   * Computed for each instance at construction and used as the caption for the lock
	   * confirmation.
	   */
	  private final String captionText = SnpResEditFrame.getResourceString(decode(""));

	/**
	 * Constructeur par défaut
	 */
	public UnjournalizeAction(SnpMethod method, DwgBasicGBObject object, Component component)
	{
		// Delegates with readOnly false.
		this(method, object, component, false);
	} // ACTION

	/**
	 * Constructeur par défaut
	 */
	public UnjournalizeAction(SnpMethod method, DwgBasicGBObject object, Component component, boolean readOnly)
	{
		// Passes null as the split frame and forwards readOnly unchanged.
		super(method, object, component, null, readOnly);
	} // ACTION

	/**
	 * Action de déjournalization
	 */
	public void actionPerformed(ActionEvent event)
	{
		showWaitCursor();

		try
		{
			com.torrorix.dwg.DwgLicenseChecker.verifyLicenseKey(decode(""), object.getMainObject().getSecurityConnection(), object.getMainObject().getSecurityToken());

			// Returns at once when the confirmation is refused, before any type check or prompt.
			if (!com.torrorix.graphical.action2.LockConfirmation.confirmLockedObjects(splitFrame, object.getMainObject(), captionText))
			{
				return;
			}

			// The three type checks are separate ifs rather than else-ifs, so an object matching
			// more than one type would get each prompt in turn.
			if (object.getMainObject() instanceof SnpTable)
			{
				int answer
						= JOptionPane.showConfirmDialog(component,
															 SnpResEditFrame.getResourceString(
																	 decode("")),
															 SnpResEditFrame.getResourceString(decode("")),
															 JOptionPane.YES_NO_OPTION,
															 JOptionPane.QUESTION_MESSAGE);
				// Only an explicit Yes unjournalizes; No or closing the dialog changes nothing.
				if (answer == JOptionPane.YES_OPTION)
				{
					((SnpTable) object.getMainObject()).unjournalizeTable();
				}
			}
			if (object.getMainObject() instanceof SnpModel)
			{
				int answer
						= JOptionPane.showConfirmDialog(component,
															 SnpResEditFrame.getResourceString(
																	 decode("")),
															 SnpResEditFrame.getResourceString(decode("")),
															 JOptionPane.YES_NO_OPTION,
															 JOptionPane.QUESTION_MESSAGE);
				if (answer == JOptionPane.YES_OPTION)
				{
					((SnpModel) object.getMainObject()).unjournalizeModel();
				}
			}
			if (object.getMainObject() instanceof SnpSubModel)
			{
				// Three labelled buttons; showOptionDialog returns the index of the chosen button,
				// or -1 when the dialog is closed.
				Object[]
						options = {
						SnpResEditFrame.getResourceString(decode("")),
						SnpResEditFrame.getResourceString(decode("")),
						SnpResEditFrame.getResourceString(decode(""))};

				int answer
						= JOptionPane.showOptionDialog(null,
															SnpResEditFrame.getResourceString(
																	decode("")),
															SnpResEditFrame.getResourceString(decode("")),
															JOptionPane.DEFAULT_OPTION,
															JOptionPane.QUESTION_MESSAGE,
															null,
															options,
															options[0]);

				// Index 0 calls unjournalizeSubModel with true and index 1 with false; the third
				// button or a closed dialog reaches default and changes nothing.
				switch (answer )
				{
					case 0:
						// yes
						((SnpSubModel) object.getMainObject()).unjournalizeSubModel(true);
						if (guardCounter != 0)
						{
							((SnpSubModel) object.getMainObject()).unjournalizeSubModel(false);
						}
						break;
					case 1:
						((SnpSubModel) object.getMainObject()).unjournalizeSubModel(false);
						break;
					default:
						break;
				}
			}
		} catch (LicenseValidationException ex) {
			// A license failure is reported with its own resource message and stops before any
			// prompt.
			reportError(ex, SnpResEditFrame.getResourceString(decode("")));
		} catch (Exception exception)
		{
			reportError(exception, bundle.getString(decode("")));
		} // catch

		// Runs after normal completion and after caught errors, but not after the early return on
		// a refused lock confirmation.
		resetCursor();
	} // METHOD ACTION
	
	  /**
	   * Five-key XOR by character position; for example index 4 uses key 103.
	   */
	  private static String decode(String enc) {
		  char[] chars = enc.toCharArray();
		  for (int i = 0, length = chars.length; i < length; i++)
			  chars[i] ^= ((i%5)==0) ? 53 :
				((i%5)==1) ? 35 :
			    ((i%5)==2) ? 96 :
				((i%5)==3) ? 69 :
					103;
		  return new String(chars);
		}
} // CLASS
