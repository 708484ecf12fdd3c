package com.torrorix.sql;

/**
 * SnpsQueryFailureException
 */
public class SnpsQueryFailureException extends SnpsQueryException
{
    
/* Default constructor */
    public SnpsQueryFailureException(){super();}
    
    /* String Constructor */
    public SnpsQueryFailureException(String p_message){super(p_message);}

}
