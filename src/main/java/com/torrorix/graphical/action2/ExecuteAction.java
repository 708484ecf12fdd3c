/*
 * Launches a target table or a model node. It checks the license key first, then asks the user to
 * confirm locked objects, then shows a list edit dialog and an execute dialog. Execution runs
 * under a wait cursor only when both dialogs return code 0. License failures are reported with a
 * message from SnpResEditFrame, and other failures with one from the bundle. A node that is
 * neither SnpTable nor SnpModel passes the checks but nothing is executed.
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

/**
 * Lancement général d'un noeud.<br>
 * Cette classe d'action est utilisée dans les cas suivants : 
 * <li>Lancer une table TARGET
 * <li>Lancer un modèle
 */
public class ExecuteAction extends DwgMethodAction {

	private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));

    /**
     * Resolved once per instance through SnpResEditFrame.a and passed to the lock confirmation as
     * its resource key.
     */
    private final String resourceKey = SnpResEditFrame.a(decode(""));


	/** 
	 * Constructeur
	 * @param method
	 * @param object
	 * @param component
	 */
	public ExecuteAction(SnpMethod method, DwgBasicGBObject object, Component component) {
		// Delegates with isUnsaved set to false.
		this(method, object, component, false);
	}

	/** 
	 * Constructeur
	 * @param method
	 * @param object
	 * @param component
	 * @param isUnsaved
	 */
	public ExecuteAction(SnpMethod method, DwgBasicGBObject object, Component component, boolean isUnsaved) {
		super(method, object, component, null, isUnsaved);
	}

    /**
     * Lancement du noeud
     */
    public void actionPerformed(ActionEvent e) {
		// The license check comes first, so a LicenseValidationException stops the launch before
		// any dialog opens; the first catch reports it.
		try {
			
			// Vérification de la licence
			DwgLicenseChecker.verifyLicenseKey(
				decode(""),
				object.getMainObject().getSecurityConnection(),
				object.getMainObject().getSecurityToken());
			
			// If confirmLockedObjects returns false, the action ends without a message.
			if (!LockConfirmation.confirmLockedObjects(splitFrame, object.getMainObject(), resourceKey)) {
			    return;
			}
			
			ListEditDialog listDialog = new ListEditDialog(bundle.getString(decode("")));
			// Items are loaded before the type test, so they are loaded even for a node that will
			// not be executed.
			listDialog.loadItems(object.getMainObject());
			
			// Execution si c'est une table TARGET
			if (object.getMainObject() instanceof SnpTable) {
				listDialog.show();
				// A nonzero result code from either dialog is treated as a cancel and returns
				// without executing.
				if (listDialog.getResultCode() != 0) {
				    return;
			    }

				// Execution d'un noeud target
				ExecuteDialog executeDialog = new ExecuteDialog(component, object.getMainObject(), bundle.getString(decode("")));
				if (executeDialog.showDialog() != 0) {
			        return;
			    }
				showWaitCursor();
				// The list dialog's result text is passed with the constant 3, the same value the
				// model branch uses.
				executeDialog.executeTableOption(listDialog.getResultText(), 3);
				resetCursor();
			}

			// Execution d'un noeud de type model
			if (object.getMainObject() instanceof SnpModel) {
				listDialog.show();
				if (listDialog.getResultCode() != 0) 
				    return;
				ExecuteDialog executeDialog = new ExecuteDialog(component, object.getMainObject(), bundle.getString(decode("")));
				if (executeDialog.showDialog() == 0) {
					showWaitCursor();
					executeDialog.executeModelOption(listDialog.getResultText(), 3);
					resetCursor();
				}
			}
		}
		catch (LicenseValidationException licenseException) {
			reportError(licenseException,  SnpResEditFrame.a(decode("")));
		}
		catch (Exception exception) {
			reportError(exception, bundle.getString(decode("")));
		}
    }

	/**
	 * Décodage d'une chaîne constante
	 */
	private static String decode(String value) {
		// Each character is XORed with one of five keys chosen by its index modulo 5; for example,
		// index 8 gives 8 % 5 = 3 and uses key 100. Applying the method twice returns the input
		// unchanged.
		char[] chars = value.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			char current = chars[i];
			int key;
			switch (i % 5) {
				case 0:
					key = 10;
					break;
				case 1:
					key = 13;
					break;
				case 2:
					key = 103;
					break;
				case 3:
					key = 100;
					break;
				default:
					key = 74;
					break;
			}
			chars[i] = (char) (current ^ key);
		}
		return new String(chars);
	}

}
