/*
 * A plain document for a ReflectivePasswordField that rewrites inserted text according to owner
 * flags, reports edits as ActionEvents, enforces getMaxLength with -1 as unlimited, and restores
 * the previous text when an owner handler throws during insertion.
 */
package com.torrorix.graphical.component;

import com.torrorix.tools.core.SnpsStringTools;

import java.awt.event.ActionEvent;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class TransformingDocument extends PlainDocument {
	private ReflectivePasswordField owner;
	
	public TransformingDocument(ReflectivePasswordField owner) {
		super();
		this.owner = owner;
	}
	
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		// The snapshot is taken before any change so the catch block can restore it.
		String oldVal = getText(0, getLength());
		// When isLocked2 holds, only SnpsStringTools.convert applies and the other two rewrites
		// are skipped.
		if (owner.isLocked2())
			str = SnpsStringTools.convert(str);
		else {
			if (owner.isSelectAllOnFocus()) {
				char[] chars = str.toCharArray();
				for (int i = 0; i < chars.length; i++) {
					chars[i] = Character.toUpperCase(chars[i]);
				}
				str = new String(chars);
			}
			// Runs after upper-casing; with both flags set, "a-b c" becomes "A_B_C".
			if (owner.isTrimmed()) {
				char[] chars = str.toCharArray();
				for (int i = 0; i < chars.length; i++)
					if (!Character.isJavaIdentifierPart(chars[i]))
						chars[i] = '_';
				str = new String(chars);
			}
		}
		try {
			// -1 disables the limit for both notification and insertion.
			if (!owner.isBusy() && (owner.getMaxLength() == -1 || getLength() + str.length() <= owner.getMaxLength())) {
				owner.handleActionEvent(new ActionEvent(this, 0, str, offs));
				owner.afterAction();
			}
			if (getLength() + str.length() <= owner.getMaxLength() || owner.getMaxLength() == -1)
				super.insertString(offs, str, a);
		} catch (Exception e) {
			// restore the previous text
			super.remove(0, oldVal.length());
			if (owner.getMaxLength() == -1 || oldVal.length() <= owner.getMaxLength())
				super.insertString(0, oldVal, a);
			// Restores the old text only if it fits the limit, then flags the owner's state as
			// editing; a failure inside these restore calls propagates as BadLocationException.
			ReflectivePasswordField.dataOf(owner).setEditing(true);
		}
	}
	
	public void remove(int offs, int len) throws BadLocationException {
		try {
			if (!owner.isBusy()) {
				String str = getText(offs, len);
				owner.handleActionEvent(new ActionEvent(this, 1, str, offs));
				owner.afterAction();
			}
			super.remove(offs, len);
		}
		catch (Exception exception) {}
	}
}
