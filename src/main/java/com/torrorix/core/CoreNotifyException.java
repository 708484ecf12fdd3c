package com.torrorix.core;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

/**
 * Simple message exception used for notifications.
 */
public class CoreNotifyException extends SnpsSimpleMessageException {

    /**
     * Empty Constructor.
     */
    public CoreNotifyException() {
    }

    /**
     * Constructor, assigning message.
     */
    public CoreNotifyException(String psMessage) {
        super(psMessage);
    }

}
