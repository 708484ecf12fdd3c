package com.torrorix.sql;

/**
 * SnpsQueryTimeoutException
 */
public class SnpsQueryTimeoutException extends SnpsQueryException
{
    /* Default constructor */
    public SnpsQueryTimeoutException(){super();}
    
    /* String Constructor */
    public SnpsQueryTimeoutException(String p_message){super(p_message);}

}
