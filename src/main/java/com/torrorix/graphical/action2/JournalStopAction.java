/*
 * Runs journal option 5 on the main object of the selected element without asking for any text.
 * The license key is checked against the object's security connection and token, and
 * LockConfirmation must confirm locking. After that, one ExecuteDialog is shown, and on acceptance
 * the method calls executeTableOption, executeModelOption or ignoredExecute by type with empty
 * text and code 5. License failures and other exceptions are reported with different messages.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.graphical.dialog.ExecuteDialog;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

public class JournalStopAction extends DwgMethodAction {

    /** Bundle */
    private static ResourceBundle bundle14 =
        ResourceBundle.getBundle(decodeString(""));
    /** Title */
    private final String title =
        SnpResEditFrame.getString(decodeString(""));

    public JournalStopAction(SnpMethod methodePar, DwgBasicGBObject gbo, Component gsfParent) {
        // Same as the four-argument form with instant activation off.
        this(methodePar, gbo, gsfParent, false);
    }
    public JournalStopAction(SnpMethod methodePar, DwgBasicGBObject gbo, Component gsfParent, boolean activationInstantanee) {
        // Null is passed as the fourth superclass argument.
        super(methodePar, gbo, gsfParent, null, activationInstantanee);
    }

    public void actionPerformed(ActionEvent evt) {
        try {
            // Checked before locking, so an invalid license means no prompt appears.
            DwgLicenseChecker.verifyLicenseKey(
                     decodeString(""),
                     object.getMainObject().getSecurityConnection(),
                     object.getMainObject().getSecurityToken());
            // If the lock is declined, the method returns silently.
            if (!LockConfirmation.confirmLockedObjects(splitFrame, object.getMainObject(), title)) {
                return;
            }
            // The dialog title comes straight from decodeString, not from a bundle lookup, and
            // false is passed as the fourth argument.
            ExecuteDialog uniqueDlg = new ExecuteDialog(component, object.getMainObject(), decodeString(""), false);
            if (uniqueDlg.showDialog() == 0) {
                showWaitCursor();
                // Independent type tests, so each matching call runs in order, all with code 5.
                if (object.getMainObject() instanceof SnpTable) uniqueDlg.executeTableOption("", 5);
                if (object.getMainObject() instanceof SnpModel) uniqueDlg.executeModelOption("", 5);
                if (object.getMainObject() instanceof SnpSubModel) uniqueDlg.ignoredExecute("", 5);
                // Skipped when an execute call throws, because control then jumps to a catch
                // block.
                resetCursor();
            }
        } catch (LicenseValidationException eLicence) {
	        reportError(eLicence,
	       	SnpResEditFrame.getString(decodeString("")));
    } catch (Exception eSecurity) {
        reportError(eSecurity,
       	bundle14.getString(decodeString("")));
     	}
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decodeString(String s) {
        // XORs each char with a key chosen by index % 5. For example, index 4 takes the default
        // 32.
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 61;
                    break;
                case 1:
                    key = 52;
                    break;
                case 2:
                    key = 43;
                    break;
                case 3:
                    key = 127;
                    break;
                default:
                    key = 32;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars);
    }

}
