/*
 * Runs journal option 7 on the main object of the selected element when that object is a table or
 * a model. The method checks the license key against the object's security connection and token
 * and has LockConfirmation confirm locking. It then fills a ListEditDialog from the object, and
 * after that list and an ExecuteDialog are accepted, it passes the chosen text with code 7 to
 * executeTableOption or executeModelOption. The wait cursor is shown only around that call.
 * License failures use an SnpResEditFrame message; other exceptions use this class's bundle.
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

public class JournalRemoveAction extends DwgMethodAction {

    /** I18 bundle */
    private static ResourceBundle bundle15 =
            ResourceBundle
                    .getBundle(decodeString(""));

    /** Title. */
    private final String title = SnpResEditFrame
                    .getString(decodeString(""));

    public JournalRemoveAction(
            SnpMethod methodePar, 
            DwgBasicGBObject gbo,
                                 Component gsfParent)
    {
        // Same as the four-argument form with instant activation false.
        this(methodePar, gbo, gsfParent, false);
    }

    public JournalRemoveAction(
            SnpMethod methodePar, 
            DwgBasicGBObject gbo,
                                 Component gsfParent,
                                 boolean activationInstantanee)
    {
        // Passes null as the fourth superclass argument and forwards the activation flag
        // unchanged.
        super(methodePar, gbo, gsfParent, null, activationInstantanee);
    }

    public void actionPerformed(ActionEvent evt) {
        try {
            // Must come first: a LicenseValidationException here skips locking and dialogs and
            // goes to the first catch.
            DwgLicenseChecker.verifyLicenseKey(
                    decodeString(""),
                     object.getMainObject().getSecurityConnection(),
                     object.getMainObject().getSecurityToken());
            // Returning on false leaves the object untouched, and no error is reported.
            if (!LockConfirmation.confirmLockedObjects(
            		splitFrame, object.getMainObject(), title)) {
                return;
            }

            ListEditDialog listDialog = new ListEditDialog(bundle15
                    .getString(decodeString("")));

            // Loaded before the type tests, so the table and model branches share this list state.
            listDialog.loadItems(object.getMainObject());
            if(object.getMainObject() instanceof SnpTable) {
                listDialog.show();
                // Any nonzero result code cancels the whole action.
                if(listDialog.getResultCode() != 0)
                    return;

                ExecuteDialog uniqueDlg = new ExecuteDialog(component, object
                        .getMainObject(), bundle15.getString(decodeString("")));
                // Cancelling the execution dialog also ends the action, even after a list
                // selection.
                if(uniqueDlg.showDialog() != 0)
                    return;

                showWaitCursor();
                
                // Code 7 with the selected list text; the confirmed dialog performs the work.
                uniqueDlg.executeTableOption(listDialog.getResultText(), 7 );
                resetCursor();
                // Returns when the inherited guardCounter is 0; any other value lets control reach
                // the SnpModel test.
                if (guardCounter == 0) return;
            }
            // Uses nested acceptance checks instead of early returns, with the same dialogs and
            // code as the table branch.
            if(object.getMainObject() instanceof SnpModel) {
                listDialog.show();

                if(listDialog.getResultCode() == 0) {
                    ExecuteDialog uniqueDlg = new ExecuteDialog(component, object
                            .getMainObject(), bundle15
                            .getString(decodeString("")));
                    if(uniqueDlg.showDialog() == 0) {
                        showWaitCursor();
                        uniqueDlg.executeModelOption(listDialog.getResultText(), 7);
                        resetCursor();
                    }
                }
            }
        } catch (LicenseValidationException eLicence) {
            // License problems get a message from SnpResEditFrame, separate from the generic
            // bundle text.
            reportError(eLicence, SnpResEditFrame
                    .getString(decodeString("")));
        } catch(Exception eSecurity) {
            reportError(eSecurity, bundle15
                    .getString(decodeString("")));
        }
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decodeString(String s) {
        // XORs each char with a key chosen by index % 5. For example, index 7 gives 2, so key 45.
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 36;
                    break;
                case 1:
                    key = 53;
                    break;
                case 2:
                    key = 45;
                    break;
                case 3:
                    key = 21;
                    break;
                default:
                    key = 86;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars);
    }
}
