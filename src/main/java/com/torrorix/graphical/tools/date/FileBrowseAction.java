/*
 * Opens the owner's shared file chooser at the directory typed in the field and, on approval,
 * stores the chosen file's absolute path through setPath, which updates the text and fires a
 * change.
 */
package com.torrorix.graphical.tools.date;

import com.torrorix.core.SnpsObject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

final class FileBrowseAction 
implements ActionListener 
{
	final FilePathField owner;
	
	FileBrowseAction(FilePathField owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
		// Read before the dialog opens, so the increment below follows the value the flag had at
		// click time.
		boolean swapped = DateTimePanel.swapped;
		JFileChooser fileChooser = owner.getFileChooser();
		fileChooser.setCurrentDirectory(new File(FilePathField.ensureTextFieldOf(owner).getText()));
		if(fileChooser.showOpenDialog(owner) == JFileChooser.APPROVE_OPTION) 
		{
			String string = fileChooser.getSelectedFile().getAbsolutePath();
			owner.setPath(string);
		}
		// Raises SnpsObject.pendingCount; once it is nonzero, each new FilePathField inverts
		// swapped.
		if(swapped) 
		{
			int count = SnpsObject.pendingCount;
			count++;
			SnpsObject.pendingCount = count;
		}
	}
}
