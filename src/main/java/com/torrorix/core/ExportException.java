/*
 * Subclass of SnpsSimpleMessageException that adds nothing but its type; constructors forward an
 * optional message.
 */
package com.torrorix.core;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

public class ExportException extends SnpsSimpleMessageException {

    public ExportException() {
        super();
    }

    public ExportException(String message) {
        super(message);
    }

}
