package com.torrorix.sql;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

/**
 * SnpsQueryException
 * SQL Requests errors
 */
public class SnpsQueryException extends SnpsSimpleMessageException
{
    /** 
     * Error code
     */
    public static int errorCode;
        
    /* Default constructor */
    public SnpsQueryException(){super();}
    
    /* String Constructor */
    public SnpsQueryException(String p_message){super(p_message);}
    
}
