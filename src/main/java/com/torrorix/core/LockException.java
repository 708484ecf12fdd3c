/*
 * Catchable SnpsSimpleMessageException subtype with no state of its own; a given message goes to
 * super.
 */
package com.torrorix.core;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

public class LockException extends SnpsSimpleMessageException {

    public LockException() {
        super();
    }

    public LockException(String message) {
        super(message);
    }

}
