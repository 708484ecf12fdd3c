/*
 * Distinct type over SnpsSimpleMessageException, holding nothing beyond the optional message given
 * at construction.
 */
package com.torrorix.core;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

public class ScriptException extends SnpsSimpleMessageException {

    public ScriptException() {
        super();
    }

    public ScriptException(String message) {
        super(message);
    }

}
