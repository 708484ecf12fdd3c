/*
 * Requires just getMessage; ExecutionException2 satisfies it with the getMessage it inherits.
 */
package com.torrorix.core;

/**
 * Failure of an execution, as ExecutionException2 carries it.
 */
public interface SnpsExecutionException {

    String getMessage();

}
