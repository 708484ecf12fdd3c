/*
 * Commits the text of a FilePathField to its path when Enter is released; setPath ignores text
 * equal to the current path.
 */
package com.torrorix.graphical.tools.date;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EnterKeyListener 
extends KeyAdapter
{
	final FilePathField owner;
	
	EnterKeyListener(FilePathField owner)
	{
		this.owner = owner;
	}

	public void keyReleased(KeyEvent event)
	{
		if(event.getKeyCode() == KeyEvent.VK_ENTER) 
		{
			owner.setPath(FilePathField.fieldTextField(owner).getText());
		}
	}
}
