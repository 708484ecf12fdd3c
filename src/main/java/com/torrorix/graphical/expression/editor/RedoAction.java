/*
 * Swing action that redoes the last undone edit of the undo manager owned by an
 * EditorUndoListener, keeping its enabled state and name in step with that manager. After each
 * redo it refreshes itself and then the state object that EditorUndoListener.toolbarStateOf
 * returns.
 */
package com.torrorix.graphical.expression.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotRedoException;

class RedoAction extends AbstractAction {
	final EditorUndoListener editor;

	public RedoAction(EditorUndoListener editor) {
		super(decode(""));
		this.editor = editor;
		// Disabled until updateState finds something to redo.
		setEnabled(false);
	}

	public void actionPerformed(ActionEvent e) {
		// canRedo is checked first, so a redo is only tried when available; a CannotRedoException
		// is printed, and the state is refreshed anyway.
		try {
			if (EditorUndoListener.getUndoManager(editor).canRedo())
				EditorUndoListener.getUndoManager(editor).redo();
		} catch (CannotRedoException ex) {
			System.out.println(decode("") + ex);
			ex.printStackTrace();
		}
		updateState();
		EditorUndoListener.toolbarStateOf(editor).updateState();
	}

	protected void updateState() {
		// When a redo exists, the action is enabled and named after the manager's redo
		// presentation name; otherwise it is disabled and its name is reset.
		if (EditorUndoListener.getUndoManager(editor).canRedo()) {
			setEnabled(true);
			putValue(decode(""), EditorUndoListener.getUndoManager(editor)
					.getRedoPresentationName());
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
				key = 59;
				break;
			case 1:
				key = 23;
				break;
			case 2:
				key = 109;
				break;
			case 3:
				key = 1;
				break;
			default:
				key = 81;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
