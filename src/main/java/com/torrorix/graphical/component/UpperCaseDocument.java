/*
 * Text model for a LimitedTextField that filters every insertion through the field's settings:
 * text first goes through formatText, and is then upper-cased only when the field's auto-select
 * flag is on.
 */
package com.torrorix.graphical.component;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class UpperCaseDocument extends PlainDocument {
	private LimitedTextField owner;

	public UpperCaseDocument(LimitedTextField owner) {
		super();
		this.owner = owner;
	}
	public void insertString(int offset, String str, AttributeSet attr)
		throws BadLocationException {
		str = owner.formatText(str);
		char[] c = str.toCharArray();
		for (int i = 0; i < c.length; i++) {
			c[i] = Character.toUpperCase(c[i]);
		}
		// An insert that would go past the maximum length is dropped whole, not cut: with a
		// maximum of 5 and 3 characters present, pasting abc adds nothing. Busy fields and invalid
		// text also drop the insert silently.
		if ((getLength() + str.length() <= owner.getMaxLength()) && (!owner.isBusy2()) ) {
			if (!owner.isValidText(owner.isAutoSelect() ? new String(c) : str))
				return;
			if (owner.isAutoSelect())
				super.insertString(offset, new String(c), attr);
			else
				super.insertString(offset, str, attr);
		}
	}
}
