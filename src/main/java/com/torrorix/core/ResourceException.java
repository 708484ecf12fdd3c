/*
 * Marks a failure by type only, reusing SnpsSimpleMessageException for the optional message it
 * carries.
 */
package com.torrorix.core;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

public class ResourceException extends SnpsSimpleMessageException {

    public ResourceException() {
        super();
    }

    public ResourceException(String message) {
        super(message);
    }

}
