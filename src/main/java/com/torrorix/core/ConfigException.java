/*
 * Own SnpsSimpleMessageException subtype, created with no message or with one passed to the
 * superclass.
 */
package com.torrorix.core;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

public class ConfigException extends SnpsSimpleMessageException {

    public ConfigException() {
        super();
    }

    public ConfigException(String message) {
        super(message);
    }

}
