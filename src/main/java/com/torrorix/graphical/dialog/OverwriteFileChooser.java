package com.torrorix.graphical.dialog;

import com.torrorix.tools.core.SnpsPrintfFormat;

import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileSystemView;

/**
 * This class is a variation of JFileChooser which pops up an approving dialog
 * before allowing a user to overwrite the file.
 */
public class OverwriteFileChooser extends JFileChooser
{

    private static ResourceBundle messages = 
        ResourceBundle.getBundle(decodeString(""));
            
	// message for the overwrite dialog
	private static final String overwriteMessage =
	    messages.getString(decodeString(""));

	/**
	 * Constructs an OverwriteFileChooser pointing to the user's default directory.
	 * This default depends on the operating system. It is typically "My Documents"
	 * on Windows and the user's home directory on Unix.
	 */
	public OverwriteFileChooser() {
		super();
	}

	/**
	 * Constructs a <code>OverwriteFileChooser</code> using the given <code>File</code>
	 * as the path. Passing in a <code>null</code><code>File</code> acts the same as calling the
	 * parameterless constructor, <code>OverwriteFileChooser()</code>.
	 * @param currentDirectory a <code>File</code> object specifying the path to a file or directory
	 */
	public OverwriteFileChooser(File currentDirectory) {
		super(currentDirectory);
	}

	/**
	 * Constructs a <code>OverwriteFileChooser</code> using the given current directory
	 * and <code>FileSystemView</code>.
	 * @param currentDirectory a <code>File</code> object specifying the path to a file or directory
	 * @param fsv a <code>FileSystemView</code> object
	 */
	public OverwriteFileChooser(File currentDirectory, FileSystemView fsv) {
		super(currentDirectory, fsv);
	}

	/**
	 * Constructs a <code>OverwriteFileChooser</code> using the given <code>filePath</code>
	 * as the path. Passing in a <code>null</code> string causes the file chooser to point to the
	 * user's default directory. This default depends on the operating system lt is
	 * typically "My Documents" on Windows and the user's home directory on Unix.
	 * @param currentDirectoryPath a <code>String</code> object giving the path to a file or directory
	 */
	public OverwriteFileChooser(String currentDirectoryPath) {
		super(currentDirectoryPath);
	}

	/**
	 * Constructs a <code>OverwriteFileChooser</code> using the given <code>currentDirectoryPath</code>
	 * and <code>fsv</code>. Passing in a <code>null</code> string as the
	 * <code>currentDirectoryPath</code> argument results in the JFileChooser pointing to the user's
	 * default directory. This default depends on the operating system lt is typically
	 * "My Documents" on Windows and the user's home directory on Unix.
	 * @param currentDirectoryPath a <code>String</code> object giving the path to a file or directory
	 */
	public OverwriteFileChooser(String currentDirectoryPath, FileSystemView fsv) {
		super(currentDirectoryPath, fsv);
	}

	/**
	 * Constructs a <code>OverwriteFileChooser</code> using the given <code>FileSystemView</code>
	 * @param fsv a <code>FileSystemView</code> object
	 */
	public OverwriteFileChooser(FileSystemView fsv) {
		super(fsv);
	}

	public void approveSelection() {
		// If the file already exists, ask if they want to overwrite
		if (getSelectedFile().exists()) {
			OptionDialogBase dlg = new KeyDismissDialog(
			    this,
			    JOptionPane.QUESTION_MESSAGE,
			    new SnpsPrintfFormat(overwriteMessage).sprintf(getSelectedFile().getName())
			);
			// index 1 is the second (refusing) button
			if (dlg.showDialog() == 1) {
				return;
			}
		}
		super.approveSelection();
	}

	private static String decodeString(String s)
	{  
	 char[] c = s.toCharArray();  
	 for(int i = 0, l = c.length; i < l; i++)  
	    c[i] = (char) (c[i] ^ getKey(i));  
	  
	 return new String(c);
	}
	
	private static int getKey(int pos) {
        switch (pos % 5)
        {
            case 0  : return 125;
            case 1  : return 65;
            case 2  : return 85;
            case 3  : return 4;
        }
        return 94; 
	}
}
