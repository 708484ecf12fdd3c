/*
 * Implements the three getMessage-only interfaces on top of SnpsSimpleMessageException, so one
 * thrown instance can be handled as any of them.
 */
package com.torrorix.core;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

public class ExecutionException2 extends SnpsSimpleMessageException
        implements SnpsExecutionException, ExecutionFailureException, DwgCoreException {

    public ExecutionException2() {
        super();
    }

    public ExecutionException2(String message) {
        super(message);
    }

}
