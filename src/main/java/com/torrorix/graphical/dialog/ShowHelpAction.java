/*
 * Help action for LoginDialog. It attaches the dialog's help ID to the component that fired the
 * event. If the help set knows that ID, it opens the JavaHelp viewer and centers the viewer on the
 * screen. Otherwise, and also after the viewer opens when OptionDialogBase.branchFlag is not 0, it
 * shows an information message built from a bundle pattern formatted with the help ID.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.help.CSH;
import javax.help.HelpSet;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

class ShowHelpAction
	extends AbstractAction
{

    /*===========================================================
     *  NESTED VARIABLES DECLARATION
     *===========================================================*/
    final LoginDialog dialog;


//=============================================================================
/*===========================================================
 *  CONSTRUCTORS
 *===========================================================*/
    ShowHelpAction(LoginDialog dialog)
    {
        this.dialog = dialog;
    }
//=============================================================================


    public void actionPerformed(ActionEvent e)
    {
        // The help set comes from the help broker of the dialog's context.
        HelpSet hs =  dialog.context.getHelpBroker().getHelpSet();
        // Registering the ID on the source component lets CSH.DisplayHelpFromSource resolve which
        // topic to open.
        CSH.setHelpIDString( (Component) e.getSource(), LoginDialog.initialValue);
        // The ID must exist in the combined map of all merged help sets.
        if (hs.getCombinedMap().isValidID( LoginDialog.initialValue, hs))
        {
            new CSH.DisplayHelpFromSource( dialog.context.getHelpBroker()).actionPerformed(e);
            Dimension displaySize  = dialog.getToolkit().getScreenSize();
            // Copies the viewer size into a Rectangle so its width and height can be read for
            // centering.
            Rectangle helpFrameSize = new Rectangle(dialog.context.getHelpBroker().getSize());
            // Centers the viewer on the screen; for example, a 1920x1080 screen and an 800x600
            // viewer give the location (560, 240).
            dialog.context.getHelpBroker().setLocation(
                new Point(
                        (displaySize.width  - helpFrameSize.width ) / 2,
                        (displaySize.height - helpFrameSize.height) / 2 ));
            // Skips the message only when branchFlag is 0.
            if ((OptionDialogBase.branchFlag == 0)) return;
        }
        // Formats the bundle pattern with the help ID through sprintf and uses a second bundle
        // string as the title; message type 1 is JOptionPane.INFORMATION_MESSAGE.
        JOptionPane.showMessageDialog( null, (new SnpsPrintfFormat( (LoginDialog.labelBundle.getString(decrypt(""))))).sprintf( LoginDialog.initialValue), LoginDialog.labelBundle.getString(decrypt("")), 1);
    }

	/**
	 * XORs each character with one of five fixed values, picked by the character's index modulo 5;
	 * for example, index 3 uses the case 3 value. XOR undoes itself, so applying the method twice
	 * returns the input.
	 */
	private static String decrypt(String encryptedString)
	{
		char[] retValue = encryptedString.toCharArray();
		for(int i=0, l = retValue.length;i<l;i++)
			switch(i%5)
			{
				case 0:
					retValue[i]=(char)(retValue[i]^0x39);
					break;
				case 1:
					retValue[i]=(char)(retValue[i]^0x57);
					break;
				case 2:
					retValue[i]=(char)(retValue[i]^0x04);
					break;
				case 3:
					retValue[i]=(char)(retValue[i]^0x7a);
					break;
				case 4:
					retValue[i]=(char)(retValue[i]^0x49);
					break;
			}
		return new String(retValue);
	}

}
