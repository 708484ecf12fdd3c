/*
 * Opens a saved model chosen by the user. A file chooser using the editor's shared filter picks
 * the file, ModelLoader parses it, and only a successful parse replaces the editor's state. I/O,
 * parser setup and XML errors each bring up an error dialog and leave the current state as it was.
 */
package com.torrorix.graphical.actions2;

import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

final class OpenFileAction implements ActionListener
{
    final EditValueAction editor;

    OpenFileAction(EditValueAction editor)
    {
        this.editor = editor;
    }

    public void actionPerformed(ActionEvent event)
    {
        JFileChooser chooser = new JFileChooser();
        // Uses the same filter as the save action, so both dialogs show the same kind of file.
        chooser.setFileFilter(EditValueAction.getFileFilter());
        // A null parent centres the dialog on the screen; a cancelled dialog does nothing.
        if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
        {
            File file = chooser.getSelectedFile();
            FormModel state = null;
            try
            {
                // setState runs only if parse returns without throwing, so a half-read file never
                // becomes the editor's state.
                state = new ModelLoader(editor).parse(file);
                EditValueAction.setState(editor, state);
            }
            catch (IOException ex)
            {
                // Each catch passes the exception and a localized message to
                // DialogUtils.reportError; the three branches differ only in the message key.
                DialogUtils.reportError(null, ex, SnpResEditFrame.a(decodeText("")));
            }
            catch (ParserConfigurationException ex)
            {
                DialogUtils.reportError(null, ex, SnpResEditFrame.a(decodeText("")));
            }
            catch (SAXException ex)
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
				key = 124;
				break;
			case 1:
				key = 91;
				break;
			case 2:
				key = 58;
				break;
			case 3:
				key = 54;
				break;
			default:
				key = 85;
			}
			chars[i] = (char) (chars[i] ^ key);
		}		
		return new String(chars);
	}
}
