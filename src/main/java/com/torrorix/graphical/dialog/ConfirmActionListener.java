/*
 * Handles a confirm click on a CheckOutVersionDialog by asking the user to confirm. On an OK
 * answer it disables the dialog and calls refreshProgress, and shows a warning if that throws
 * IllegalArgumentException.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ConfirmActionListener implements ActionListener
{
	final CheckOutVersionDialog owner;
	
	ConfirmActionListener(CheckOutVersionDialog owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent event)
	{
		// closeResult is set to 0 before the prompt, so it stays 0 even when the user declines.
		owner.closeResult = 0;
		// Option type 2 is JOptionPane.OK_CANCEL_OPTION, and only a return of 0 (OK_OPTION) goes
		// on.
		if(
				JOptionPane.showConfirmDialog(
					owner,
					SnpResEditFrame.getMessage(decode("")),
					SnpResEditFrame.getMessage(decode("")),
					2
				) ==0
		)
		{
			// Input to the dialog is blocked while refreshProgress runs.
			owner.dialog.setEnabled(false);
			try
			{
				owner.refreshProgress();
			}
			catch(IllegalArgumentException e)
			{
				// Message type 2 is JOptionPane.WARNING_MESSAGE.
				JOptionPane.showMessageDialog(owner,SnpResEditFrame.getMessage(decode("")),SnpResEditFrame.getMessage(decode("")),2);
				
			}
		}
	}
	
	// Decodes an obfuscated string literal.
	private static String decode(String s)
	{
		// XORs each char with one of five keys chosen by index mod 5; for example, index 7 uses
		// the key for 7 % 5 = 2, which is 125. The length is unchanged, and applying it twice
		// returns the input.
		char[] cs = s.toCharArray();
		int length = cs.length;
		for(int i = 0; i < length; i++)
		{
			int key;
			switch(i % 5)
			{
				case 0:
					key = 47;
					break;
				case 1:
					key = 89;
					break;
				case 2:
					key = 125;
					break;
				case 3:
					key = 56;
					break;
				default:
					key = 117;
					break;
			}
			cs[i] = (char)(cs[i] ^ key);
		}
		return new String(cs);
	}
}
