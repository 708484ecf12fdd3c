/*
 * Runs one journal option on the main object of the selected graphical element, for tables and
 * models only. It first checks the license key against the object's security connection and token,
 * then has LockConfirmation confirm locking, and loads a ListEditDialog from the object. After the
 * user accepts that list and an ExecuteDialog, it calls executeTableOption or executeModelOption
 * with the chosen text and option code 2, under a wait cursor. License failures and all other
 * exceptions end in reportError with different messages.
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

public class JournalAddAction extends DwgMethodAction {

    /** Bundle */
    private static ResourceBundle bundle17 =
            ResourceBundle
                    .getBundle(decodeString(""));

    /**
     * Per-instance label handed to LockConfirmation so the lock prompt names this action.
     */
    private final String title = SnpResEditFrame
                    .getString(decodeString(""));

    public JournalAddAction(
                                SnpMethod methodePar, 
                                DwgBasicGBObject gbo,
                                 Component gsfParent)
    {
        // Same as the four-argument form with instant activation set to false.
        this(methodePar, gbo, gsfParent, false);
    }

    public JournalAddAction(
                                SnpMethod methodePar, 
                                DwgBasicGBObject gbo,
                                 Component gsfParent,
                                 boolean activationInstantanee)
    {
        // The fourth superclass argument is always null here, and the activation flag is passed on
        // unchanged.
        super(methodePar, gbo, gsfParent, null, activationInstantanee);
    }

    /**
     * Runs the option on the selected table or on the selected model,
     * depending on the type of gbo.
     *
     * @param evt
     *                The action being made.
     */
    public void actionPerformed(ActionEvent evt) {
        try {
            // Runs before any lock prompt or dialog, so a rejected license stops the action early
            // and is handled by the first catch.
            DwgLicenseChecker.verifyLicenseKey(
                    decodeString(""),
                     object.getMainObject().getSecurityConnection(),
                     object.getMainObject().getSecurityToken());
            // False means the user declined the lock, so the action ends without a message.
            if (!LockConfirmation.confirmLockedObjects(
            		splitFrame, object.getMainObject(), title)) {
                return;
            }

            ListEditDialog dlg = new ListEditDialog(bundle17
                    .getString(decodeString("")));

            // The list is filled before the type test, so one dialog instance serves both the
            // table and the model branch.
            dlg.loadItems(object.getMainObject());
            if(object.getMainObject() instanceof SnpTable) {
            	// action for table
                dlg.show();
                // Only result code 0 continues; any other value ends the action before the second
                // dialog appears.
                if(dlg.getResultCode() != 0) {
                    return;
                }

                ExecuteDialog uniqueDlg = new ExecuteDialog(
                                component, 
                                object.getMainObject(), 
                        bundle17
                .getString(decodeString("")));
                if(uniqueDlg.showDialog() != 0) {
                    return;
                }

                showWaitCursor();
                
                // Uses the same ExecuteDialog that was just confirmed and passes the list text
                // with option code 2.
                uniqueDlg.executeTableOption(dlg.getResultText(), 2);
                resetCursor();
                // Stops here when the inherited guardCounter is 0; otherwise control goes on to
                // the SnpModel test below.
                if (guardCounter == 0) return;
            }
            // Mirrors the table branch with nested tests instead of early returns, so a nonzero
            // result from either dialog skips execution.
            if(object.getMainObject() instanceof SnpModel) {
                // action for model
                dlg.show();

                if(dlg.getResultCode() == 0) {
                    ExecuteDialog uniqueDlg = new ExecuteDialog(
                                    component, 
                                    object.getMainObject(), 
                                    bundle17.getString(
                  decodeString("")));
                    if(uniqueDlg.showDialog() == 0) {
                        showWaitCursor();
                        uniqueDlg.executeModelOption(dlg.getResultText(),
                                2);
                        resetCursor();
                    }
                }
            }
        } catch (LicenseValidationException eLicence) {
            // License errors take their message from SnpResEditFrame rather than from this class's
            // bundle.
            reportError(eLicence, SnpResEditFrame
                    .getString(decodeString("")));
        } catch(Exception eSecurity) {
            reportError(eSecurity, bundle17
                    .getString(decodeString("")));
        }
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decodeString(String s) {
        // Works on the char array returned by toCharArray and builds a new String from it, so the
        // argument itself is not changed.
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; index++) {
            int key;
            // Each key depends only on index % 5. For example, index 6 gives 6 % 5 = 1, so key 75,
            // and index 9 gives 4, so the default 121.
            switch (index % 5) {
                case 0:
                    key = 53;
                    break;
                case 1:
                    key = 75;
                    break;
                case 2:
                    key = 19;
                    break;
                case 3:
                    key = 115;
                    break;
                default:
                    key = 121;
                    break;
            }
            // XOR with the same key sequence is its own inverse, so applying the method twice
            // gives back its input.
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars);
    }
}
