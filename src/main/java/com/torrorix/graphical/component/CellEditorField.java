/*
 * Text field used as a table cell editor: its value is its text, and releasing Enter ends editing
 * through the cell editor it has been given.
 */
package com.torrorix.graphical.component;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.EventObject;

import javax.swing.CellEditor;

public class CellEditorField
	extends PopupTextField
	implements CellEditorHandler, KeyListener {
	private CellEditor cellEditor;

	public CellEditorField() {
		addKeyListener(this);
	}

	public Object getValue() {
		return getText();
	}
	//from KeyListener
	public void keyPressed(KeyEvent e) {
	}

	//from KeyListener
	public void keyReleased(KeyEvent e) {
		// Acts on key release, not press; with no cell editor set, Enter does nothing here.
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			if (cellEditor != null) {
				cellEditor.stopCellEditing();
			}
		}
	}

	//from KeyListener
	public void keyTyped(KeyEvent e) {
	}

	public void setCellEditor(CellEditor cellEditor) {
		this.cellEditor = cellEditor;
	}

	public void setValue(Object value) {
		// A null value shows as empty text rather than the word null.
		setText(value != null ? value.toString() : "");
	}

	public boolean shouldStartEditing(EventObject event) {
		// Text editor field should allways start editing
		return true;
	}
}
