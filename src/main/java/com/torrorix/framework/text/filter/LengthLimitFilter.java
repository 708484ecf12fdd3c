/*
 * Swing DocumentFilter that caps a document at maxLength characters. Inserted or replacing text is
 * cut to the room left, with an optional beep from the default Toolkit when text is cut. Both
 * methods read the static SanitizingDocument.active flag, and insertString may also flip it.
 */
package com.torrorix.framework.text.filter;

import com.torrorix.core.SnpsObject;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class LengthLimitFilter extends DocumentFilter {
	private int maxLength;
	private boolean beep;

	public LengthLimitFilter(int pMaxLength) {
		this(pMaxLength, false);
	}

	public LengthLimitFilter(int pMaxLength, boolean pBeep) {
		maxLength = pMaxLength;
		beep = pBeep;
	}

	public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
		throws BadLocationException {
		boolean guard = SanitizingDocument.active;
		// The room left is the limit minus the current length. With limit 10 and length 8,
		// inserting abcd keeps only ab.
		int i = maxLength - fb.getDocument().getLength();
		if (string.length() <= i) {
			super.insertString(fb, offset, string, attr);
		}
		// Text too long for the remaining room is truncated
		if (string.length() > i || guard) {
			super.insertString(fb, offset, string.substring(0, i), attr);
			if (beep) {
				Toolkit.getDefaultToolkit().beep();
			}
		}
		if (SnpsObject.pendingCount != 0) {
			SanitizingDocument.active = !guard;
		}
	}

	public void replace(FilterBypass fb, int offset, int length, String string, AttributeSet attr)
		throws BadLocationException {
		boolean guard = SanitizingDocument.active;
		// The replaced span frees its length first. With limit 10, length 10 and 3 characters
		// replaced by abcde, the room is 3, so abc goes in.
		int i = maxLength - (fb.getDocument().getLength() - length);
		// A null replacement string is passed to super.replace unchanged.
		if (string == null || string.length() <= i) {
			super.replace(fb, offset, length, string, attr);
			if (!guard) {
				return;
			}
			SnpsObject.pendingCount ++;
		}
		super.replace(fb, offset, length, string.substring(0, i), attr);
		if (beep) {
			Toolkit.getDefaultToolkit().beep();
		}
	}

}
