/*
 * SnpsSimpleMessageException subtype, caught by its type; the no-argument and message constructors
 * delegate directly to the superclass.
 */
package com.torrorix.core;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

public class SnpsInvalidValueException extends SnpsSimpleMessageException {

    public SnpsInvalidValueException() {
        super();
    }

    public SnpsInvalidValueException(String message) {
        super(message);
    }

}
