/*
 * Plain text document for the expression editor, backed by a GapContent with initial capacity
 * 1024. The constructor creates an EditorUndoListener and registers it, so every undoable edit is
 * recorded there. getUndoHistory returns that same listener.
 */
package com.torrorix.graphical.expression.editor;

import javax.swing.text.GapContent;
import javax.swing.text.PlainDocument;

public class ExpressionDocument extends PlainDocument {

    private EditorUndoListener undoHistory;

    /**
     * new document instance 
     */
    public ExpressionDocument() {
	    super(new GapContent(1024));
	    undoHistory = new EditorUndoListener();
	    addUndoableEditListener(undoHistory);
		
	    // Stores a document property whose value is a single newline; its key comes from decrypt.
	    putProperty(decrypt(""), "\n"); //$NON-NLS-1$
    }
    
    /**
     * @return undoable history
     */
    public EditorUndoListener getUndoHistory() {
    	return undoHistory;
    }
    /**
     * XOR cycle over five constants by index modulo 5; calling it twice restores the input.
     */
    private static String decrypt(String s){
    	char[] c = s.toCharArray();
    	int length = c.length;
    	for (int i = 0; i < length; i ++){
    		switch (i % 5){
    		case 0 :
    			c[i] ^= 'V';break;
    		case 1 :
    			c[i] ^= 'j';break;
    		case 2 :
    			c[i] ^= 26;break;
    		case 3 :
    			c[i] ^= 'r';break;
    		default :
    			c[i] ^= '*';
    		}
    	}
    	return new String(c);
    }
}
