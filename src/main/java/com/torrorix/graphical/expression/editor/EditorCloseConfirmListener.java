/*
 * Decides what happens when the expression editor dialog is closed. The window is first set to
 * dispose on close. If the editor's content is modified, a KeyDismissDialog asks the user what to
 * do, and the answer decides whether the text is saved and whether the close goes ahead. The
 * dialog's two texts are looked up in ExpressionEditorDialog's message bundle, using keys produced
 * by decrypt.
 */
package com.torrorix.graphical.expression.editor;

import com.torrorix.graphical.dialog.KeyDismissDialog;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.WindowConstants;

final class EditorCloseConfirmListener extends WindowAdapter {
	
	final ExpressionEditorDialog editor;
	
	EditorCloseConfirmListener(ExpressionEditorDialog value) {
		super();
		editor = value;
	}
	
	@Override
	public void windowClosing(WindowEvent evt) {
		((ExpressionEditorDialog) evt.getSource()).setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// Resetting to DISPOSE_ON_CLOSE above means an unmodified editor, or any answer other than
		// 0 or 2, lets the window close. Answer 0 saves through saveTextOf; outside legacy mode it
		// then returns with dispose still set.
		if(ExpressionEditorDialog.getEditorOf(editor).isModified()){
			KeyDismissDialog exitDlg = new KeyDismissDialog((Component) evt.getSource(),
							2,
							ExpressionEditorDialog.getMessages().getString(decrypt("")),
							ExpressionEditorDialog.getMessages().getString(decrypt("")),
							1);
			if(exitDlg.showDialog() == 0){
				ExpressionEditorDialog.saveTextOf((ExpressionEditorDialog)evt.getSource());
				if(!ExpressionEditorDialog.legacyMode)
					return;
			}
			// The value compared with 2 comes from its own showDialog call, separate from the one
			// compared with 0; an answer of 2 switches to DO_NOTHING_ON_CLOSE, so the window stays
			// open.
			if (exitDlg.showDialog() == 2)
				((ExpressionEditorDialog) evt.getSource()).setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		}
	}
	/**
	 * XORs each character with one of five fixed values, chosen by its index modulo 5; applying it
	 * twice gives back the input.
	 */
	private static String decrypt(String s){
		char[] c = s.toCharArray();
		int length = c.length;
		for (int i = 0; i < length; i++)
		{
			switch (i % 5)
			{
				case 0 :
					c[i] ^= ')';
					break;
				case 1 :
					c[i] ^= '(';
					break;
				case 2 :
					c[i] ^= 'Q';
					break;
				case 3 :
					c[i] ^= 127;
					break;
				default :
					c[i] ^= '3';
			}
		}
		return new String(c);
	}
}
