/*
 * Adds only a type to SnpsSimpleMessageException, so handlers can tell it apart; message optional.
 */
package com.torrorix.core;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

public class ImportException extends SnpsSimpleMessageException {

    public ImportException() {
        super();
    }

    public ImportException(String message) {
        super(message);
    }

}
