/*
 * Menu action that lets the signed-in user change the password through PasswordDialog. Only the
 * description comes from the resource bundle; the command name, icon and label are null. When
 * fired, it reads the user from the frame's security token, fills the dialog with the deciphered
 * stored password, and asks the user object to change it if the dialog returns 0. A
 * FailureException puts the stored password back and shows a translated message.
 */
package com.torrorix.graphical.action;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.graphical.dialog.PasswordDialog;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.exception.FailureException;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class ChangePasswordAction extends BaseAction {
    
    /**
     * Static, so the bundle is already loaded when the BaseAction constructor calls
     * getDescription.
     */
    private static ResourceBundle bundle =
    ResourceBundle.getBundle(decode(""));
    /**
     * Constructor for the ChangePasswordAction object
     *
     * @param  theFrame the parent frame
     */
    public ChangePasswordAction(SnpsSplitFrame theFrame) {
        super(theFrame);
    }
    
    public String getCommandName() {
        return null;
    }
    
    public ImageIcon getIcon() {
        return null;
    }

    public String getDescription() {
        return bundle.getString(decode(""));
    }
    
    public String getLabel() {
        return null;
    }
    
    public void actionPerformed(ActionEvent e) {
        PasswordDialog passwordDialog =
        new PasswordDialog(
            frame,
            bundle.getString(decode("")));

        SnpUser user = frame.getSecurityConnection().getSecurityToken().getUser();
        // Declared outside the try so the FailureException handler can encode it back into the
        // user.
        String z_pass = null;
        try {
            z_pass = DwgObject.snpsDecypher(user.getPass());
            passwordDialog.showDialog(z_pass);
            passwordDialog.setVisible(true);
            // Only a result of 0 triggers the change; any other result leaves the password
            // untouched.
            if (passwordDialog.getResult() == 0) {
                user.changePwd(
                    passwordDialog.getCurrentPassword(),
                    passwordDialog.getNewPassword(),
                    frame.getSecurityConnection().getSecurityToken());
            }
        } catch (FailureException fe) {
            try {
                // Revert the original password
                user.setPass(DwgObject.snpsEncode(z_pass));
            } catch (SecurityAccessException sae) {
                throw new SnpsRuntimeException(sae);
            }
            // OK_OPTION and ERROR_MESSAGE both have the value 0, so this message is shown as an
            // error.
            JOptionPane.showMessageDialog(
                frame,
                SnpResEditFrame.translate(decode("")),
                SnpResEditFrame.translate(decode("")),
                JOptionPane.OK_OPTION);            
        } catch (java.lang.Exception ex) {
        }

    }

    // Decodes an obfuscated string literal.
    private static String decode(String s) {
        char[] cs = s.toCharArray();
        int length = cs.length;
        for (int i = 0; i < length; i++) {
            char ch = cs[i];
            int key;
            // Each char is XORed with a key picked by its index mod 5, so index 7 uses key 114;
            // running the result through again gives back the input.
            switch (i % 5) {
                case 0:
                    key = 104;
                    break;
                case 1:
                    key = 23;
                    break;
                case 2:
                    key = 114;
                    break;
                case 3:
                    key = 28;
                    break;
                default:
                    key = 36;
                    break;
            }
            cs[i] = (char) (ch ^ key);
        }
        return new String(cs);
    }

}
