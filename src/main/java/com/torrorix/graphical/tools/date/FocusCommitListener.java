/*
 * Commits a FilePathField's typed text as its path whenever the text field loses focus, alongside
 * the Enter-key commit.
 */
package com.torrorix.graphical.tools.date;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusCommitListener 
extends FocusAdapter
{
	final FilePathField owner;
	
	FocusCommitListener(FilePathField owner)
	{
		this.owner = owner;
	}

	public void focusLost(FocusEvent event)
	{
		owner.setPath(FilePathField.fieldTextField(owner).getText());
	}
}
