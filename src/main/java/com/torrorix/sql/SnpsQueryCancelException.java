package com.torrorix.sql;

/**
 * SnpsQueryCancelException
 */
public class SnpsQueryCancelException extends SnpsQueryException
{
    /* Default constructor */
    public SnpsQueryCancelException(){super();}
    
    /* String Constructor */
    public SnpsQueryCancelException(String p_message){super(p_message);}
    
}
