/*
 * Sets closeResult to 1 on the VersionDialog and hides its inner dialog rather than disposing it.
 */
package com.torrorix.graphical.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DismissListener implements ActionListener
{
	final VersionDialog owner;
	
	DismissListener(VersionDialog owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent event)
	{
		owner.closeResult = 1;
		owner.dialog.setVisible(false);
	}
}
