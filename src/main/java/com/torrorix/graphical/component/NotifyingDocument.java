/*
 * A plain document for an EncodedPasswordField that reports insertions and removals to its owner
 * before applying them and treats getMaxLength as a hard cap with no unlimited value. Notification
 * is skipped while the owner is busy, but the edit itself still applies.
 */
package com.torrorix.graphical.component;

import java.awt.event.ActionEvent;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class NotifyingDocument extends PlainDocument {
	private EncodedPasswordField owner;
	
	public NotifyingDocument(EncodedPasswordField owner) {
		super();
		this.owner = owner;
	}
	
	// event id 0 marks an insertion, id 1 a removal; the modifiers carry the offset
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		try {
			// With a maximum of 5 and 3 characters present, inserting "xyz" gives 6 > 5, so it is
			// neither reported nor inserted; a maximum of 0 blocks every non-empty insert.
			if (!owner.isBusy() && (getLength() + str.length()) <= owner.getMaxLength()) {
				owner.handleActionEvent(new ActionEvent(this, 0, str, offs));
				owner.afterAction();
			}
			if ((getLength() + str.length()) <= owner.getMaxLength()) {
				super.insertString(offs, str, a);
			}
		}
		catch (NumberFormatException numberFormatException) {}
		catch (Exception exception) {}
	}
	
	public void remove(int offs, int len) throws BadLocationException {
		try {
			if (!owner.isBusy()) {
				// Captures the text before removal so the event carries it.
				String str = getText(offs, len);
				owner.handleActionEvent(new ActionEvent(this, 1, str, offs));
				owner.afterAction();
			}
			super.remove(offs, len);
		}
		catch (NumberFormatException numberFormatException) {}
		catch (Exception exception) {}
	}
}
