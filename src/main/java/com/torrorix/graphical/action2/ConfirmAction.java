/*
 * Checks a license key, asks the user to confirm, and on OK starts an ImportSolutionTask on the
 * split frame through SnpsSwingUtilities.executeWithGlassPane. The license check runs against the
 * split frame's security connection and its token, so no dialog appears when it throws. License
 * failures and other exceptions go to reportError with a resource message, and only the
 * general-exception path also resets the cursor. The finally block refreshes the split frame on
 * every outcome, including cancel.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.frame.module.SnpsSplitFrameOperator;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.tools.utils.SnpsSwingUtilities;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class ConfirmAction extends DwgMethodAction {

    DwgConnectConnection connection;


    public ConfirmAction (SnpMethod methodTemplate, DwgBasicGBObject dwgGBO, Component component,
            SnpsSplitFrame mysnpFrame, DwgConnectConnection connection) {
        super(methodTemplate, dwgGBO, component, mysnpFrame, false);
        this.connection = connection;
    }

    public void actionPerformed (ActionEvent ev) 	{

        try {
            // A LicenseValidationException thrown here is caught by the first catch below, so the
            // confirmation dialog is never shown.
            DwgLicenseChecker.verifyLicenseKey(
                    decode(""),
                    splitFrame.getSecurityConnection(),
                    splitFrame.getSecurityConnection().getSecurityToken());

            // showConfirmDialog returns 0 (JOptionPane.OK_OPTION) only when OK is chosen; Cancel
            // or closing the dialog yields another value and skips the import.
            if (JOptionPane.showConfirmDialog(
                            splitFrame,
                            SnpResEditFrame.getString(decode("")),
                            SnpResEditFrame.getString(decode("")),
                            JOptionPane.OK_CANCEL_OPTION
                    ) == 0) {
                // The task is told whether the frame is the operator variant, together with this
                // action and the frame's progress component.
                boolean boo_runForOperator = splitFrame instanceof SnpsSplitFrameOperator;

                SnpsSwingUtilities.executeWithGlassPane(
                        new ImportSolutionTask(this, splitFrame.getProgress(), boo_runForOperator), splitFrame);
            }
        }
        catch (LicenseValidationException le) {
            reportError(le, SnpResEditFrame.getString(decode("")));
        }
        catch (Exception e) {
            // Only this catch resets the cursor before reporting; the license-failure path goes
            // straight to reportError.
            resetCursor();
            reportError(e, SnpResEditFrame.getString(decode("")));
        }
        finally {
            // Runs after success, cancel and both error paths alike.
            splitFrame.refreshSplitFrame();
        }
    }

    // Reverses the XOR obfuscation of a string literal
    private static String decode (String s) {
        // Each character is XORed with one of five keys picked by its index mod 5; for index 7, 7
        // % 5 = 2 gives key 11, and index 10 wraps back to key 48. Applying the same XOR twice
        // restores the input.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 48;
                    break;
                case 1:
                    key = 79;
                    break;
                case 2:
                    key = 11;
                    break;
                case 3:
                    key = 122;
                    break;
                default:
                    key = 14;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
