/*
 * Plain Swing document that runs inserted text through StringCleaner.removeChars before storing
 * it.
 */
package com.torrorix.framework.text.filter;

import com.torrorix.framework.util.StringCleaner;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class SanitizingDocument extends PlainDocument {
	public static boolean active;

	public void insertString(int offset, String str, AttributeSet a)
		throws BadLocationException {
		// Cleaning happens before super.insertString, so an installed DocumentFilter such as
		// LengthLimitFilter measures the cleaned text.
		super.insertString(offset, StringCleaner.removeChars(str), a);
	}
}
