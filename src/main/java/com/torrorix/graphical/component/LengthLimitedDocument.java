/*
 * A plain document for a BoundTextArea that reports each insertion and removal to its owner as an
 * ActionEvent before applying it, with the text as command and the offset as modifiers, and caps
 * length by the owner's getPosition. Notification is skipped while the owner is busy.
 */
package com.torrorix.graphical.component;

import java.awt.event.ActionEvent;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class LengthLimitedDocument extends PlainDocument {
	private BoundTextArea owner;
	
	public LengthLimitedDocument(BoundTextArea owner) {
		super();
		this.owner = owner;
	}
	
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		try {
			// With a limit of 10 and 8 characters present, inserting "abc" gives 11 > 10: neither
			// notified nor inserted. A limit of -1 lets both happen.
			if (!owner.isBusy() && (owner.getPosition() == -1 || getLength() + str.length() <= owner.getPosition())) {
				owner.handleActionEvent(new ActionEvent(this, 0, str, offs));
				owner.afterAction();
			}
			// a non-positive limit means no limit
			if (owner.getPosition() <= 0 || getLength() + str.length() <= owner.getPosition()) {
				super.insertString(offs, str, a);
			}
		}
		catch (Exception exception) {}
	}
	
	/**
	 * The removed text is read before removal so it can go in the event; an exception from the
	 * owner skips the removal.
	 */
	public void remove(int offs, int len) throws BadLocationException {
		try {
			if (!owner.isBusy()) {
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
