/*
 * Plain text document whose inserted strings pass through SnpsStringTools.normalize before
 * reaching PlainDocument. The constructors only forward to PlainDocument's, the second with a
 * caller-supplied content store.
 */
package com.torrorix.graphical.component.binding;

import com.torrorix.tools.core.SnpsStringTools;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class FilteredDocument extends PlainDocument { 
	public FilteredDocument() {
		super();
	} 
	public FilteredDocument(AbstractDocument.Content c) {
		super(c);
	}
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
    	super.insertString(offs, SnpsStringTools.normalize(str), a);
    }
}
