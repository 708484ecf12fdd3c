/*
 * Distinct SnpsSimpleMessageException type; its constructors pass nothing, or the message, up
 * unchanged.
 */
package com.torrorix.core;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

public class FileException extends SnpsSimpleMessageException {

    public FileException() {
        super();
    }

    public FileException(String message) {
        super(message);
    }

}
