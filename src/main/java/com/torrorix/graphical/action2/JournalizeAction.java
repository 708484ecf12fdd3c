/*
 * Journalizes the wrapped object's main object after a license key check and a lock confirmation.
 * Which step runs depends on the main object's type: a table or a model is journalized after a
 * yes/no dialog, and a sub-model through a three-choice dialog. License failures and other
 * exceptions are reported through reportError, each with its own localized message. The wait
 * cursor is shown first, and resetCursor runs after the try and catch blocks.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

public class JournalizeAction extends DwgMethodAction {

    /**
     * Used only for the message of the general failure handler.
     */
    private static ResourceBundle bundle38 = ResourceBundle.getBundle(decode(""));

    /**
     * An instance field computed for each action and used as the lock confirmation title.
     */
    private final String title = SnpResEditFrame.getText(decode(""));

    /**
     * Copies the input and XORs each character with a key cycled by index mod 5 (12, 127, 46, 71,
     * 46); the output has the same length as the input.
     */
    private static String decode(String string) {
        char[] cs = string.toCharArray();
        int length = cs.length;
        for (int index = 0; index < length; index++) {
            int pos = index;
            char c = cs[pos];
            int key;
            switch (index % 5) {
                case 0:
                    key = 12;
                    break;
                case 1:
                    key = 127;
                    break;
                case 2:
                    key = 46;
                    break;
                case 3:
                    key = 71;
                    break;
                default:
                    key = 46;
            }
            cs[pos] = (char) (c ^ (char) (key));
        }
        return new String(cs);
    }

    /**
     * The superclass flag defaults to false. The other constructor passes null as the split frame
     * argument.
     */
    public JournalizeAction(SnpMethod snpMethod,
                            DwgBasicGBObject dwgBasicGBObject, Component component) {
        this(snpMethod, dwgBasicGBObject, component, false);
    }

    public JournalizeAction(SnpMethod snpMethod,
                            DwgBasicGBObject dwgBasicGBObject, Component component, boolean bool) {
        super(snpMethod, dwgBasicGBObject, component, null, bool);
    }

    public void actionPerformed(ActionEvent e) {
        showWaitCursor();
        try {
            // The license is checked before any dialog, using the main object's security
            // connection and token.
            DwgLicenseChecker.verifyLicenseKey(decode(""),
                    this.object.getMainObject().getSecurityConnection(),
                    this.object.getMainObject().getSecurityToken());
            // If the user declines the lock confirmation, the method returns here and nothing is
            // journalized.
            if (!LockConfirmation.confirmLockedObjects(splitFrame,
                    this.object.getMainObject(), title)) {
                return;
            }
            // The instanceof check comes first, and && short-circuits, so a confirmation dialog
            // appears only for a matching type and the cast below cannot fail.
            if ((this.object.getMainObject()
                    instanceof SnpTable)
                    && (JOptionPane.showConfirmDialog(component,
                    SnpResEditFrame.getText(decode("")),
                    SnpResEditFrame.getText(decode("")), (JOptionPane.YES_NO_OPTION), (JOptionPane.QUESTION_MESSAGE))
                    == JOptionPane.YES_OPTION))
                ((SnpTable)
                        (this.object.getMainObject())).journalizeTable();
            if ((this.object.getMainObject()
                    instanceof SnpModel)
                    && (JOptionPane.showConfirmDialog(component,
                    SnpResEditFrame.getText(decode("")),
                    SnpResEditFrame.getText(decode("")), (JOptionPane.YES_NO_OPTION), (JOptionPane.QUESTION_MESSAGE))
                    == JOptionPane.YES_OPTION))
                ((SnpModel)
                        (this.object.getMainObject())).journalizeModel();
            if (this.object.getMainObject()
                    instanceof SnpSubModel) {
                // The dialog returns the chosen index: 0 (YES_OPTION) selects the first label, 1
                // (NO_OPTION) the second, and the third label or closing the dialog (-1) falls to
                // default and does nothing. Its parent is null, while the other dialogs use
                // component.
                Object[] options = {SnpResEditFrame.getText(decode("")),
                        SnpResEditFrame.getText(decode("")),
                        SnpResEditFrame.getText(decode(""))};
                switch (JOptionPane.showOptionDialog(null,
                        SnpResEditFrame.getText(decode("")),
                        SnpResEditFrame.getText(decode("")),
                        (JOptionPane.DEFAULT_OPTION),
                        (JOptionPane.QUESTION_MESSAGE),
                        null, options, options[0])) {
                    // The first choice calls journalizeSubModel(true); the second choice calls
                    // journalizeSubModel(false).
                    case JOptionPane.YES_OPTION:
                        ((SnpSubModel)
                                (this.object
                                        .getMainObject()))
                                .journalizeSubModel(true);
                        if (guardCounter != 0)
                            ((SnpSubModel)
                                    (this.object
                                            .getMainObject())).journalizeSubModel(false);
                        break;
                    case JOptionPane.NO_OPTION:
                        ((SnpSubModel)
                                (this.object
                                        .getMainObject()))
                                .journalizeSubModel(false);
                        break;
                    default:
                        break;
                }
            }
        } catch (LicenseValidationException exc) {
            reportError(exc,
                    SnpResEditFrame.getText(decode("")));
        } catch (Exception exc) {
            reportError(exc,
                    bundle38.getString(decode("")));
        }
        // Restores the cursor after either handler or after a normal run.
        resetCursor();
    }
}
