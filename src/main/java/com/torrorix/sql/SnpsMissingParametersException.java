/*
 * Both constructors pass straight to SnpsSimpleMessageException and add no state, so callers tell
 * this case apart by its type.
 */
package com.torrorix.sql;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

/**
 * SnpsMissingParametersException
 * A mandatory parameter was not given.
 */
public class SnpsMissingParametersException extends SnpsSimpleMessageException
{
    public SnpsMissingParametersException(){super();}

    public SnpsMissingParametersException(String p_message){super(p_message);}

}
