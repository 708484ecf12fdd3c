/*
 * Exception type of its own on SnpsSimpleMessageException; a message passes through unchanged, or
 * none at all.
 */
package com.torrorix.core;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

public class StateException extends SnpsSimpleMessageException {

    public StateException() {
        super();
    }

    public StateException(String message) {
        super(message);
    }

}
