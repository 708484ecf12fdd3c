package com.torrorix.core;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

/**
 * Simple message exception.
 */
public class CoreMessageException extends SnpsSimpleMessageException {

    /**
     * Empty Constructor.
     */
    public CoreMessageException() {
    }

    /**
     * Constructor, assigning message.
     */
    public CoreMessageException(String psMessage) {
        super(psMessage);
    }

}
