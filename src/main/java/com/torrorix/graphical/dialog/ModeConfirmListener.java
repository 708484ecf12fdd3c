/*
 * Handles the confirm button of a VersionDialog according to its mode. In create mode it asks for
 * confirmation and calls finishWork; in modify mode it calls showCompare. In each case it disables
 * the dialog first and shows a warning on IllegalArgumentException.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ModeConfirmListener implements ActionListener
{
	final VersionDialog owner;
	
	ModeConfirmListener(VersionDialog owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent event)
	{
		// closeResult becomes 0 before any prompt, even when the user then declines.
		owner.closeResult = 0;
		if(owner.mode ==VersionDialog.MODE_CREATE)
		{
			// Any answer other than OK (0), including Cancel or closing the prompt, returns
			// without doing any work.
			if(
					JOptionPane.showConfirmDialog(	
						owner,
						SnpResEditFrame.getMessage(decode("")),
						SnpResEditFrame.getMessage(decode("")),
						2
					) !=0
			)
				return;
			owner.dialog.setEnabled(false);
			try
			{
				owner.finishWork();
				// Returning after success keeps the modify-mode check below from running.
				return;
			}
			catch(IllegalArgumentException e)
			{
				JOptionPane.showMessageDialog(owner,SnpResEditFrame.getMessage(decode("")),SnpResEditFrame.getMessage(decode("")),2);
				// With branchFlag 0 the handler stops after the warning; other values fall through
				// to the mode check below, which runs showCompare only in MODE_MODIFY.
				if(OptionDialogBase.branchFlag == 0)
					return;
			}
		}
		if(owner.mode ==VersionDialog.MODE_MODIFY)
		{
			owner.dialog.setEnabled(false);
			try
			{
				owner.showCompare();
			}
			catch(IllegalArgumentException e)
			{
				JOptionPane.showMessageDialog(owner,SnpResEditFrame.getMessage(decode("")),SnpResEditFrame.getMessage(decode("")),2);
				
			}
		}
	}
	
	// Decodes an obfuscated string literal.
	private static String decode(String s)
	{
		// XORs each char with five keys cycled by index mod 5; for example, index 4 uses 45 and
		// index 6 uses 31.
		char[] cs = s.toCharArray();
		int length = cs.length;
		for(int i = 0; i < length; i++)
		{
			int key;
			switch(i % 5)
			{
				case 0:
					key = 20;
					break;
				case 1:
					key = 31;
					break;
				case 2:
					key = 2;
					break;
				case 3:
					key = 26;
					break;
				default:
					key = 45;
					break;
			}
			cs[i] = (char)(cs[i] ^ key);
		}
		return new String(cs);
	}

}
