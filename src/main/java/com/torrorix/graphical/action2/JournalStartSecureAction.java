/*
 * Starts journaling on a table or model, with a security check and two option codes. After the
 * license and lock checks, canJournalize may refuse when the model's journal method matches and
 * there is no current security context. A ListEditDialog is then loaded. When the model's
 * getIndJrnMethod matches, the list is made required and its text is passed with option 9 and then
 * option 0 through separate ExecuteDialogs. For a table, the model reached through
 * getLinkTableModel().getInstance() drives each test.
 */
package com.torrorix.graphical.action2;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.graphical.dialog.ExecuteDialog;
import com.torrorix.graphical.dialog.ListEditDialog;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DefaultDwgSecurityManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

public class JournalStartSecureAction extends DwgMethodAction {

    /** I18 bundle */
    private static ResourceBundle bundle13 = ResourceBundle.getBundle(decodeString(""));

    /** Title. */
    private final String title =
        SnpResEditFrame.getString(decodeString(""));

    public JournalStartSecureAction(
        SnpMethod methodePar,
        DwgBasicGBObject gbo,
        Component gsfParent) {
        // Delegates with instant activation set to false.
        this(methodePar, gbo, gsfParent, false);
    }

    public JournalStartSecureAction(
        SnpMethod methodePar,
        DwgBasicGBObject gbo,
        Component gsfParent,
        boolean activationInstantanee) {
        // Null is always passed as the fourth superclass argument.
        super(methodePar, gbo, gsfParent, null, activationInstantanee);
    }

    public void actionPerformed(ActionEvent e) {
        // Reads guardCounter once at entry, so every later check uses the value from the start of
        // the action, whatever the option calls do afterward.
        int guardCou = DwgMethodAction.guardCounter;
    	try {
    		
    		// Runs before locking and the security check, so a license failure stops everything
    		// and is handled by the first catch.
    		DwgLicenseChecker.verifyLicenseKey(
                     decodeString(""),
                     object.getMainObject().getSecurityConnection(),
                     object.getMainObject().getSecurityToken());
            // Wants to lock elements
            if (!LockConfirmation.confirmLockedObjects(
            		splitFrame, object.getMainObject(), title)) {
                return;
            }

            // For a table, the check uses the linked model instance cast to SnpModel; a different
            // instance type throws ClassCastException, which the generic catch reports.
            if (object.getMainObject() instanceof SnpTable) {
                if (!canJournalize(
                        (SnpModel) ((SnpTable) object
                                .getMainObject()).getLinkTableModel()
                                .getInstance()))
                    return;
            } else {
	            // Objects that are neither tables nor models skip the security check entirely.
	            if (object.getMainObject() instanceof SnpModel)
	            	if (!canJournalize((SnpModel) object.getMainObject()))
	                    return;
            }

            ListEditDialog dlg =
                new ListEditDialog(
                    bundle13.getString(decodeString("")));

            // Filled once before the type tests and shared by both the option 9 and option 0
            // steps.
            dlg.loadItems(object.getMainObject());
            if (object.getMainObject() instanceof SnpTable) {
                GeneratedSnpModel mdl =
                    (SnpModel) (((SnpTable) object.getMainObject())
                            .getLinkTableModel()).getInstance();
                // Only when the journal method is non-null and equals the decodeString value is
                // the list made required and given a default item before it is shown.
                if (mdl.getIndJrnMethod() != null
                    && mdl.getIndJrnMethod().equals(""))
                    {
                    dlg.setRequired(true);
                    dlg.ensureDefaultItem();
                    dlg.show();
                    if (dlg.getResultCode() != 0) {
                        return;
                    }
                    ExecuteDialog uniqueDlg =
                        new ExecuteDialog(
                            component,
                            object.getMainObject(),
                            bundle13.getString(decodeString("")));
                    if (uniqueDlg.showDialog() != 0) {
                        return;
                    }
                    showWaitCursor();
                    // Code 9 with the required list text; if guardCou was 0, the method returns
                    // after this.
                    uniqueDlg.executeTableOption(
                        dlg.getResultText(),
                        9);
                    resetCursor();
                    if (guardCou == 0) return;
                    }
                // Tests the same condition as above, so when it held and guardCou was nonzero,
                // another ExecuteDialog appears and code 0 runs with the same list text.
                if (mdl.getIndJrnMethod()     != null &&
                    mdl.getIndJrnMethod().equals("")) {
                    ExecuteDialog uniqueDlg =
                    new ExecuteDialog(
                        component,
                        object.getMainObject(),
                        bundle13.getString(decodeString("")));
                    if (uniqueDlg.showDialog() != 0)
                        return;
                    showWaitCursor();
                    // Because of the early returns above, dlg.getResultText() here is the text
                    // from the accepted list, or the untouched list when the first block was
                    // skipped.
                    uniqueDlg.executeTableOption(dlg.getResultText(),
                    0);
                    resetCursor();
                    if (guardCou == 0) return;
                    }
                }
            // Repeats the table logic on the model itself, but without ensureDefaultItem.
            if (object.getMainObject() instanceof SnpModel) {
                GeneratedSnpModel mdl =
                (SnpModel)object.getMainObject();
                if (mdl.getIndJrnMethod() != null &&
                    mdl.getIndJrnMethod().equals("")) {
                    dlg.setRequired(true);
                    dlg.show();
                    if (dlg.getResultCode() != 0) {
                        return;
                    }
                    ExecuteDialog uniqueDlg =
                        new ExecuteDialog(
                            component,
                            object.getMainObject(),
                            bundle13.getString(decodeString("")));
                    if (uniqueDlg.showDialog() != 0) {
                        return;
                    }
                    showWaitCursor();
                    uniqueDlg.executeModelOption(
                        dlg.getResultText(),
                        9);
                    resetCursor();
                    if (guardCou == 0) return;
                    }
                // This final step uses a nested acceptance check, so refusing the dialog just ends
                // the method with nothing reported.
                if (mdl.getIndJrnMethod() != null &&
                    mdl.getIndJrnMethod().equals("")) {
                    ExecuteDialog uniqueDlg =
                        new ExecuteDialog(
                            component,
                            object.getMainObject(),
                            bundle13.getString(decodeString("")));
                    if (uniqueDlg.showDialog() == 0) {
                        showWaitCursor();
                        uniqueDlg.executeModelOption(
                            dlg.getResultText(),
                            0);
                        resetCursor();
                        }
                    }
                }

        } catch (LicenseValidationException eLicence) {
	        // License failures take their message from SnpResEditFrame.
	        reportError(eLicence,
	       	SnpResEditFrame.getString(decodeString("")));
    } catch (Exception eSecurity) {
        // Covers SecurityAccessException from canJournalize, cast failures and dialog errors with
        // one bundle message.
        reportError(eSecurity,
       	bundle13.getString(decodeString("")));
     	}
    	
	}



    /**
     * Checks that the model can be journalized in the current security context,
     * showing a message when it cannot.
     */
    private boolean canJournalize(SnpModel mod)
            throws SecurityAccessException {
        // A model whose journal method is null or does not match is always allowed. Only a
        // matching model needs a current context, which is read by casting the security token to
        // DefaultDwgSecurityManager.
        if (mod.getIndJrnMethod() != null
                && mod.getIndJrnMethod().equals("")) {
            if (((DefaultDwgSecurityManager) object.getMainObject()
                    .getSecurityToken()).getCurrentContext() == null) {
                // The message is parented to splitFrame; returning false makes actionPerformed
                // return without reporting an error.
                JOptionPane.showMessageDialog(
                        splitFrame,
                        SnpResEditFrame
                                .getString(decodeString("")));
                return false;
            }
        }
        return true;
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decodeString(String s) {
        // Keys repeat every five chars. For example, index 3 uses 38, and index 10 gives 10 % 5 =
        // 0, so key 88.
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 88;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 90;
                    break;
                case 3:
                    key = 38;
                    break;
                default:
                    key = 62;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars);
    }

}
