/*
 * Swing action that undoes the last edit of the undo manager owned by an EditorUndoListener,
 * keeping its enabled state and name in step with that manager. After each undo it refreshes
 * itself and then the state object that EditorUndoListener.statusStateOf returns.
 */
package com.torrorix.graphical.expression.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotUndoException;

class UndoAction extends AbstractAction {
	final EditorUndoListener editor;

	public UndoAction(EditorUndoListener editor) {
		super(decode(""));
		this.editor = editor;
		// Disabled until updateState finds something to undo.
		setEnabled(false);
	}

	public void actionPerformed(ActionEvent e) {
		// canUndo is checked first, so an undo is only tried when available; a CannotUndoException
		// is printed, and the state is refreshed anyway.
		try {
			if (EditorUndoListener.getUndoManager(editor).canUndo())
				EditorUndoListener.getUndoManager(editor).undo();
		} catch (CannotUndoException ex) {
			System.out.println(decode("") + ex);
			ex.printStackTrace();
		}
		updateState();
		EditorUndoListener.statusStateOf(editor).updateState();
	}

	protected void updateState() {
		// When an undo exists, the action is enabled and named after the manager's undo
		// presentation name; otherwise it is disabled and its name is reset.
		if (EditorUndoListener.getUndoManager(editor).canUndo()) {
			setEnabled(true);
			putValue(decode(""), EditorUndoListener.getUndoManager(editor)
					.getUndoPresentationName());
			if (!ExpressionEditorDialog.legacyMode) {
				return;
			}
		}
		setEnabled(false);
		putValue(decode(""), decode(""));
	}

	// XOR-decodes an obfuscated string literal
	private static String decode(String s) {
		// Same cyclic XOR scheme as the other classes, with this class's own five keys.
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 126;
				break;
			case 1:
				key = 51;
				break;
			case 2:
				key = 71;
				break;
			case 3:
				key = 84;
				break;
			default:
				key = 71;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
