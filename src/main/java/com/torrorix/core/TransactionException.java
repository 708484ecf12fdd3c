/*
 * Separate SnpsSimpleMessageException subclass with no added state; both constructors forward
 * straight to the superclass ones.
 */
package com.torrorix.core;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

public class TransactionException extends SnpsSimpleMessageException {

    public TransactionException() {
        super();
    }

    public TransactionException(String message) {
        super(message);
    }

}
