/*
 * Lets the user change the repository password shown in the owner frame. It decrypts the stored
 * password of the owner's local repository and hands it to a PasswordDialog. On confirmation it
 * copies the new password into the owner's password field; this class only updates the field.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.dialog.PasswordDialog;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class PasswordEditAction extends AbstractAction
{
	final RemRepEditFrame owner;

	/**
	 * s is the action's display name, which is passed to AbstractAction.
	 */
	PasswordEditAction(RemRepEditFrame remrepeditframe, String s)
	{
	    super(s);
	    owner = remrepeditframe;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
	    PasswordDialog passworddialog = new PasswordDialog(owner.getParentFrame(), SnpResEditFrame.getString(decodeString("")));
	    try
	    {
	        // Decryption can throw SecurityAccessException, which is rethrown as the unchecked
	        // SnpsRuntimeException because actionPerformed cannot declare checked exceptions.
	        passworddialog.showDialog(DwgObject.snpsDecypher(owner.getLocalRep().getRepPassw()));
	        passworddialog.setVisible(true);
	        // Result 0 means the dialog was confirmed; any other result leaves the field as it
	        // was.
	        if(passworddialog.getResult() == 0)
	            RemRepEditFrame.getPasswordField(owner).setText(passworddialog.getNewPassword());
	    }
	    catch(SecurityAccessException securityaccessexception)
	    {
	        throw new SnpsRuntimeException(securityaccessexception);
	    }
	}

    // XOR-decodes an obfuscated string literal
    private static String decodeString(String s)
    {
        // Each character is XORed with one of five keys chosen by its position modulo 5.
        char ac[] = s.toCharArray();
        for(int i = 0; i < ac.length; i++)
        {
            int key;
            switch(i % 5)
            {
            case 0:
                key = 5;
                break;
            case 1:
                key = 124;
                break;
            case 2:
                key = 43;
                break;
            case 3:
                key = 62;
                break;
            default:
                key = 117;
                break;
            }
            ac[i] = (char)(ac[i] ^ key);
        }

        return new String(ac);
    }
}
