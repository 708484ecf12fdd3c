/*
 * Separate catchable subtype of SnpsSimpleMessageException; both constructors only forward to the
 * matching superclass constructor.
 */
package com.torrorix.core;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

public class ConnectionException extends SnpsSimpleMessageException {

    public ConnectionException() {
        super();
    }

    public ConnectionException(String message) {
        super(message);
    }

}
