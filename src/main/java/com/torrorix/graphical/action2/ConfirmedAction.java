/*
 * Executes a variable object after two gates. LockConfirmation.confirmLockedObjects must accept
 * the main object under the instance title, and then the ExecuteDialog must return 0 before
 * executeVariable runs. Exceptions go to reportError with a bundle message. Completion listeners
 * are notified after success, cancel or a reported error, but not after the early return when the
 * lock confirmation is refused.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.graphical.dialog.ExecuteDialog;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;


public class ConfirmedAction extends DwgMethodAction {


    /**
     * Loaded once when the class is initialised; if the bundle cannot be found,
     * ResourceBundle.getBundle throws MissingResourceException and class initialisation fails.
     */
    private static ResourceBundle bundle25
            = ResourceBundle.getBundle(decode(""));


    /**
     * Resolved per instance at construction and used as the title of the lock confirmation.
     */
    private final String title
            = SnpResEditFrame.getString(decode(""));

    public ConfirmedAction (SnpMethod methodTemplate, DwgBasicGBObject dwgGBO, Component component) {
        super(methodTemplate, dwgGBO, component, null, false);
    }


    public void actionPerformed (ActionEvent ev) 	{
        try {
            if (! LockConfirmation.confirmLockedObjects(splitFrame, object.getMainObject(), title))
                return;
            // The cast assumes the main object is an SnpVar; any other type raises
            // ClassCastException, which the catch below reports.
            SnpVar snpVar = (SnpVar) object.getMainObject();
            ExecuteDialog kde = new ExecuteDialog(this.component, snpVar, bundle25.getString(decode("")));
            if (kde.showDialog() == 0) {
                kde.executeVariable();
            }
        }
        catch (Exception e) {
            reportError(e, bundle25.getString(decode("")));
        }

        // Sits outside the try, so it also runs after an exception has been reported.
        this.notifyCompletionListeners();
    }

    // Reverses the XOR obfuscation of a string literal
    private static String decode (String s) {
        // Same five-key XOR cycle as the other actions, with keys specific to this class; index 3
        // uses key 103.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 90;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 41;
                    break;
                case 3:
                    key = 103;
                    break;
                default:
                    key = 88;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
