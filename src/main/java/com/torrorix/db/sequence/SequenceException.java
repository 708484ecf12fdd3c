/*
 * Checked exception with an optional message and no added state.
 */
package com.torrorix.db.sequence;

public class SequenceException extends Exception {
    
    /**
     * Default constructor
     **/
    public SequenceException() {
        super();
    }
    
    /**
     * Constructor with message
     **/
    public SequenceException( String sMessage) {
        super( sMessage);
    }
    

}
