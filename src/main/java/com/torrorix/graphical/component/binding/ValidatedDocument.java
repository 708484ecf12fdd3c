/*
 * Filters each text insert before it reaches PlainDocument: optional upper-casing, replacement of
 * characters that are not Java identifier parts with underscores, an integer check on the inserted
 * text and a length cap. The static counter is one value for all instances. BoundDocument and
 * ModelEditPanel read it, ModelEditPanel writes it, and insertString consults it on every call.
 */
package com.torrorix.graphical.component.binding;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class ValidatedDocument extends PlainDocument { 
	
	/**
	 * Inserts that would push the length past this are dropped: at the default 250, a
	 * 248-character text ignores a 3-character insert because 251 exceeds it.
	 */
	private int maxLength = 250;
	private boolean upperCase = false;
	private boolean identifierOnly = false;
	private boolean numericOnly = false;

  	public static int counter= 0;

	public int getMaxLength() {
		return maxLength;
	}
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		int current=ValidatedDocument.counter;
      	java.lang.String inString=getText(0, getLength());
      	if(isUpperCase()){
        	char c[]=str.toCharArray();
        	int i=0;
        	// while the counter is set, the first character is handled before any bound check
        	boolean check=current==0;
        	// With the counter at zero, each index is visited once: the check step sees i in
        	// range, the else branch converts c[i], and at i == length the array replaces str. The
        	// identifier loop below follows the same steps.
        	while(true){
        		if(check){
        			if(i<c.length){
        				check=false;
        				continue;
        			}
        			if(current==0){
        				str=new String(c);
        				break;
        			}
        		} else {
        			c[i]=Character.toUpperCase(c[i]);
        		}
        		i++;
        		check=true;
        	}
    	}
      	if(isIdentifierOnly()) {
	    	char c[]=str.toCharArray();
	    	int i=0;
	    	boolean check=current==0;
	    	while(true){
	    		if(check){
	    			if(i<c.length){
	    				check=false;
	    				continue;
	    			}
	    			if(current==0){
	    				str=new String(c);
	    				break;
	    			}
	    		} else if (!Character.isJavaIdentifierPart(c[i])) {
	    			c[i]='_';
	    		}
	    		i++;
	    		check=true;
	    	}
      	}
      	try {
	     	if(isNumericOnly()) {
	        	// Only the inserted fragment is parsed, so "a" or an empty string throws, while a
	        	// digit typed after existing digits passes.
	        	Integer.parseInt(str);
	     	}
       
		 	if (getLength()+str.length()<=getMaxLength()) {
				super.insertString(offs, str , a);
			}
      	} catch(Exception e) {
     		// Restores the snapshot, so a rejected insert leaves "12" as "12".
     		super.remove(0,inString.length());
     		if (inString.length()<=getMaxLength()) {
        		super.insertString(0, inString , a);
     		}
      	}
   }	
	public boolean isIdentifierOnly() {
		return identifierOnly;
	}
	public boolean isNumericOnly() {
		return numericOnly;
	}
	public boolean isUpperCase() {
		return upperCase;
	}

	public void setHint(String id){
	}

	public void setIdentifierOnly(boolean b) {
		identifierOnly = b;
	}
	public void setMaxLength(int i) {
		maxLength = i;
	}
	public void setNumericOnly(boolean b) {
		numericOnly = b;
	}
	public void setUpperCase(boolean b) {
		upperCase = b;
	}
}
