/*
 * Records the editor dialog's size on every resize. The current height and width are written, as
 * decimal strings, into two user parameters looked up by name in the shared user-parameter list.
 * The hidden, moved and shown callbacks do nothing.
 */
package com.torrorix.graphical.expression.editor;

import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Resize listener for the expression editor.
 * 
 * 
 */
class EditorResizeListener implements ComponentListener {
	final ExpressionEditorDialog editor;
	
	/**
	 * @param editor
	 */
	EditorResizeListener(ExpressionEditorDialog editor) {
		this.editor = editor;
	}
	
	public void componentHidden(ComponentEvent e) {
	}
	
	public void componentMoved(ComponentEvent e) {
	}
	
	public void componentResized(ComponentEvent e) {
		// Save UserParameters values
		SnpsUserParam hUP = SnpsUserParamList.getInstance()
				.getUserParam(decodeString(""));
		SnpsUserParam wUP = SnpsUserParamList.getInstance()
				.getUserParam(decodeString(""));
		// Height and width are read from the dialog given at construction, not from the event's
		// source.
		hUP.setValue(String.valueOf(this.editor.getHeight()));
		wUP.setValue(String.valueOf(this.editor.getWidth()));
	}
	
	public void componentShown(ComponentEvent e) {
	}
	
	/**
	 * XORs each character with the key character at the same index modulo 5, so applying it twice
	 * returns the input.
	 */
	private static String decodeString(String v) {
		char[] va = v.toCharArray();
		int ive = va.length;
		for (int ivk = 0; ivk < ive; ++ivk)
			va[ivk] = (char) (va[ivk] ^ ("gQ}wC".toCharArray())[ivk % 5]);
		return new String(va);
	}
}
