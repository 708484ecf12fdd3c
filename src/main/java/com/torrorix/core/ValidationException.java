/*
 * Only a new type over SnpsSimpleMessageException: it stores nothing itself and forwards the
 * optional message upward.
 */
package com.torrorix.core;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

public class ValidationException extends SnpsSimpleMessageException {

    public ValidationException() {
        super();
    }

    public ValidationException(String message) {
        super(message);
    }

}
