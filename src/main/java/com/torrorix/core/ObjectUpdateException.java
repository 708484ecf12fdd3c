/*
 * SnpsSimpleMessageException subtype with no fields; both constructors simply delegate, with or
 * without a message text.
 */
package com.torrorix.core;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

public class ObjectUpdateException extends SnpsSimpleMessageException {

    public ObjectUpdateException() {
        super();
    }

    public ObjectUpdateException(String message) {
        super(message);
    }

}
