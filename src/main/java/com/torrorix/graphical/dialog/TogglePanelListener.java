/*
 * Shows or hides a MessageDialog's detail panel on each click, relabelling the detail button and
 * resizing the dialog to match.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TogglePanelListener implements ActionListener
{
	final MessageDialog inner;
	
	TogglePanelListener(MessageDialog dialog)
	{
		inner = dialog;
	}
	
	public void actionPerformed(ActionEvent event)
	{
		// The first click records the dialog's size, so a later collapse can restore that height.
		if(MessageDialog.getLastSize(inner) == null)
			MessageDialog.setLastSize(inner,inner.dialog.getSize());
		if(MessageDialog.getDetailPanelOf(inner).isVisible())
		{
			MessageDialog.getDetailPanelOf(inner).setVisible(false);
			MessageDialog.getDetailButtonOf(inner).setText(decode(""));
			// Collapsing keeps the current width and restores the recorded height.
			inner.dialog.setSize(inner.dialog.getWidth(),MessageDialog.getLastSize(inner).height);
			inner.dialog.validate();
			// With branchFlag 0 the handler ends collapsed; any other value continues into the
			// expand steps below.
			if(OptionDialogBase.branchFlag == 0)
				return;
		}
		MessageDialog.getDetailButtonOf(inner).setText(decode(""));
		// Expanding adds the default size's height to the current height; for example, a height of
		// 200 plus a default of 150 gives 350.
		inner.dialog.setSize(inner.dialog.getWidth(),inner.dialog.getHeight() +MessageDialog.getDefaultSizeOf(inner).height);
		// The preferred size is set before the panel becomes visible, so validate lays it out at
		// the default size.
		MessageDialog.getDetailPanelOf(inner).setPreferredSize(MessageDialog.getDefaultSizeOf(inner));
		MessageDialog.getDetailPanelOf(inner).setVisible(true);
		inner.dialog.validate();
	}
	
	// Decodes an obfuscated string literal.
	private static String decode(String s)
	{
		// XORs each char with five keys cycled by index mod 5; for example, index 1 uses 126 and
		// index 6 uses it again.
		char[] cs = s.toCharArray();
		int length = cs.length;
		for(int i = 0; i < length; i++)
		{
			int key;
			switch(i % 5)
			{
				case 0:
					key = 18;
					break;
				case 1:
					key = 126;
					break;
				case 2:
					key = 22;
					break;
				case 3:
					key = 9;
					break;
				default:
					key = 105;
					break;
			}
			cs[i] = (char)(cs[i] ^ key);
		}
		return new String(cs);
	}
}
