/*
 * Panel holding one non-editable text area in a scroll pane; refresh replaces the whole text and
 * moves the caret back to the start.
 */
package com.torrorix.graphical.frame.listeners;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Read-only view of a text: the code that an editor shows as a preview.
 */
public class PreviewPanel extends JPanel {

	private final JTextArea textArea = new JTextArea();

	public PreviewPanel() {
		super(new BorderLayout());
		textArea.setEditable(false);
		add(new JScrollPane(textArea), BorderLayout.CENTER);
		setSize(400, 300);
	}

	/**
	 * Shows the given text in place of the previous one.
	 */
	public void refresh(String text) {
		textArea.setText(text);
		// Putting the caret at 0 scrolls the view back to the first line of the new text.
		textArea.setCaretPosition(0);
	}

	public JTextArea getTextArea() {
		return textArea;
	}
}
