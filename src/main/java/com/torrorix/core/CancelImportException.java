/*
 * A SnpsSimpleMessageException subtype whose two constructors forward either nothing or the given
 * message to the superclass.
 */
package com.torrorix.core;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

/**
 * The user cancelled an import.
 */
public class CancelImportException extends SnpsSimpleMessageException {

    public CancelImportException() {
        super();
    }

    public CancelImportException(String message) {
        super(message);
    }

}
