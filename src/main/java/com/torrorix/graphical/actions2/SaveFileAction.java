/*
 * Saves the editor's current state to a file the user picks. An overwrite-aware chooser with the
 * shared model filter picks the target, and the model suffix is added when the name lacks it.
 * ModelWriter then writes the state, and a failed write shows an error dialog instead of throwing.
 */
package com.torrorix.graphical.actions2;

import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.graphical.dialog.OverwriteFileChooser;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.JFileChooser;

final class SaveFileAction implements ActionListener
{
    final EditValueAction editor;

    SaveFileAction(EditValueAction editor)
    {
        this.editor = editor;
    }

    public void actionPerformed(ActionEvent event)
    {
        // OverwriteFileChooser is used instead of a plain JFileChooser for the save dialog.
        JFileChooser chooser = new OverwriteFileChooser();
        chooser.setFileFilter(EditValueAction.getFileFilter());
        if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION)
        {
            File file = chooser.getSelectedFile();
            // The suffix check is case-insensitive, while the appended suffix is lower-cased, so a
            // name typed without an extension is saved with a lower-case one.
            if( !file.getName().toUpperCase().endsWith(decodeText("")) )
            {
                file = new File( file.getAbsolutePath() + decodeText("").toLowerCase() );
            }
            try
            {
                // Writes whatever state the editor currently holds, including edits not yet synced
                // by SyncAction.
                new ModelWriter().save(EditValueAction.stateOf(editor), file);
            }
            catch (FileNotFoundException ex)
            {
                // FileNotFoundException must be caught before IOException, its superclass, or the
                // compiler rejects the more specific catch as unreachable.
                DialogUtils.reportError(null, ex, SnpResEditFrame.a(decodeText("")));
            }
            catch (IOException ex)
            {
                DialogUtils.reportError(null, ex, SnpResEditFrame.a(decodeText("")));
            }
        }
    }
    private static String decodeText(String s) {
		char[] chars = s.toCharArray();
		int i = 0;
		for (int len = chars.length; i < len; i++) {
			int key = 0;
			switch(i % 5) {
			case 0:
				key = 17;
				break;
			case 1:
				key = 117;
				break;
			case 2:
				key = 6;
				break;
			case 3:
				key = 42;
				break;
			default:
				key = 86;
			}
			chars[i] = (char) (chars[i] ^ key);
		}		
		return new String(chars);
	}
}
