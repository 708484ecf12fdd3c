/*
 * Thin SnpsSimpleMessageException subclass; the constructors add no checks and hand an optional
 * message upward.
 */
package com.torrorix.core;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

public class SchemaException extends SnpsSimpleMessageException {

    public SchemaException() {
        super();
    }

    public SchemaException(String message) {
        super(message);
    }

}
