/*
 * Carries an optional message through SnpsSimpleMessageException and differs from its siblings in
 * type alone.
 */
package com.torrorix.core;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

public class MappingException extends SnpsSimpleMessageException {

    public MappingException() {
        super();
    }

    public MappingException(String message) {
        super(message);
    }

}
