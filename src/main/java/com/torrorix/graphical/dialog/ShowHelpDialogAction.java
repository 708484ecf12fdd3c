/*
 * Help action for LoginDialog2. It registers LoginDialog2.resourceKey as the help ID of the
 * component that fired the event. If the help set defines that ID, it opens the JavaHelp viewer
 * through the repository's help broker and centers the viewer on the screen. When the ID is
 * unknown, or after display when OptionDialogBase.branchFlag is not 0, it shows an information
 * dialog whose text formats a bundle pattern with the key.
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

class ShowHelpDialogAction
	extends AbstractAction
{

    /*===========================================================
     *  NESTED VARIABLES DECLARATION
     *===========================================================*/
    final LoginDialog2 dialog;


//=============================================================================
/*===========================================================
 *  CONSTRUCTORS
 *===========================================================*/
    ShowHelpDialogAction(LoginDialog2 dialog)
    {
        this.dialog = dialog;
    }
//=============================================================================


    public void actionPerformed(ActionEvent e)
    {
        // The help set comes from the help broker of the dialog's repository.
        HelpSet hs =  dialog.repository.getHelpBroker().getHelpSet();
        // CSH.DisplayHelpFromSource finds the topic through this ID, so the ID must be set before
        // the viewer is opened.
        CSH.setHelpIDString( (Component) e.getSource(), LoginDialog2.resourceKey);
        // The ID is checked against the combined map, which merges every subhelpset.
        if (hs.getCombinedMap().isValidID( LoginDialog2.resourceKey, hs))
        {
            (new CSH.DisplayHelpFromSource(dialog.repository.getHelpBroker())).actionPerformed(e);
            Dimension displaySize  = dialog.getToolkit().getScreenSize();
            // Copies the viewer size into a Rectangle so its width and height can be read for
            // centering.
            Rectangle helpFrameSize = new Rectangle(dialog.repository.getHelpBroker().getSize());
            // Integer division centers the viewer; for example, a 1280x1024 screen and a 600x400
            // viewer give the location (340, 312).
            dialog.repository.getHelpBroker().setLocation(
                new Point(
                        (displaySize.width  - helpFrameSize.width ) / 2,
                        (displaySize.height - helpFrameSize.height) / 2 ));
            // When branchFlag is not 0, execution falls through and the message dialog appears
            // even though help was shown.
            if ((OptionDialogBase.branchFlag == 0)) return;
        }
        // sprintf fills the bundle pattern with the key, a second bundle string is the title, and
        // type 1 is JOptionPane.INFORMATION_MESSAGE.
        JOptionPane.showMessageDialog( null, (new SnpsPrintfFormat( (LoginDialog2.labelBundle.getString(decrypt("")))))
            .sprintf( LoginDialog2.resourceKey), LoginDialog2.labelBundle.getString(decrypt("")), 1);
    }


	/**
	 * XORs each character with one of five fixed values, picked by the character's index modulo 5;
	 * for example, index 6 uses the case 1 value. XOR undoes itself, so applying the method twice
	 * returns the input.
	 */
	private static String decrypt(String encryptedString)
	{
		char[] retValue = encryptedString.toCharArray();
		for(int i=0, l = retValue.length;i<l;i++)
			switch(i%5)
			{
				case 0:
					retValue[i]=(char)(retValue[i]^0x30);
					break;
				case 1:
					retValue[i]=(char)(retValue[i]^0x7f);
					break;
				case 2:
					retValue[i]=(char)(retValue[i]^0x3b);
					break;
				case 3:
					retValue[i]=(char)(retValue[i]^0x5a);
					break;
				case 4:
					retValue[i]=(char)(retValue[i]^0x64);
					break;
			}
		return new String(retValue);
	}

}
