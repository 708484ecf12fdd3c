package com.torrorix.db.sequence;

public class SequenceSqlException extends Exception {
// flag read by the flattened loops of this package
public static int controlFlag;
    /**
     * Default constructor
     **/
    public SequenceSqlException() {
        super();
    }
    
    /**
     * Constructor with message
     **/
    public SequenceSqlException( String sMessage) {
        super( sMessage);
    }
    

}
