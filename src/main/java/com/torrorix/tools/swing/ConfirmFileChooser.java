/*
 * A JFileChooser that asks before approving a file that already exists; its constructors only
 * forward to the matching JFileChooser ones. approveSelection shows an OK/Cancel question whose
 * message is built by formatting the selected file's name through SnpsPrintfFormat, and it returns
 * early on Cancel. The dialog's title and message pattern both come from decodeText.
 */
package com.torrorix.tools.swing;

import com.torrorix.tools.core.SnpsPrintfFormat;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileSystemView;

public class ConfirmFileChooser extends JFileChooser {
	private final static String EMPTY = "";

	public ConfirmFileChooser() {
		super();
	}

	public ConfirmFileChooser(File currentDirectory) {
		super(currentDirectory);
	}

	public ConfirmFileChooser(File currentDirectory, FileSystemView fsv) {
		super(currentDirectory, fsv);
	}

	public ConfirmFileChooser(String currentDirectoryPath) {
		super(currentDirectoryPath);
	}

	public ConfirmFileChooser(String currentDirectoryPath, FileSystemView fsv) {
		super(currentDirectoryPath, fsv);
	}

	public ConfirmFileChooser(FileSystemView fsv) {
		super(fsv);
	}

	public void approveSelection() {
		// Only an explicit Cancel stops approval; any other dialog result, and any file that does
		// not exist yet, reaches super.approveSelection.
		if ( (getSelectedFile().exists()
				 && (JOptionPane.showConfirmDialog(this, new SnpsPrintfFormat(
						 decodeText(EMPTY)).sprintf(getSelectedFile().getName()), decodeText(EMPTY),
						 JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE)) == JOptionPane.CANCEL_OPTION)) {
			return;
		}
		super.approveSelection();
	}

	/**
	 * XORs each character with one of five values chosen by its index modulo 5, so applying it
	 * twice restores the input.
	 */
	private static String decodeText(final String toDecode) {
		final char[] chars = toDecode.toCharArray();
		final int charsLength = chars.length;

		for (int i1 = 0; i1 < charsLength; i1++) {
			int i2;

			switch (i1 % 5) {
				case 0:
					i2 = 0x75;
					break;

				case 1:
					i2 = 0x62;
					break;

				case 2:
					i2 = 0x22;
					break;

				case 3:
					i2 = 0x05;
					break;

				default:
					i2 = 0x46;
					break;
			}
			chars[i1] = (char) (chars[i1] ^ i2);
		}
		return (new String(chars));
	}
}
