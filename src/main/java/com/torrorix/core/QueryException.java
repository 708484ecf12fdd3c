/*
 * Subtype of SnpsSimpleMessageException that exists to be caught separately; it forwards any
 * message unchanged.
 */
package com.torrorix.core;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

public class QueryException extends SnpsSimpleMessageException {

    public QueryException() {
        super();
    }

    public QueryException(String message) {
        super(message);
    }

}
