/*
 * Own exception type on SnpsSimpleMessageException, built empty or with a message handed to the
 * superclass.
 */
package com.torrorix.core;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

public class ParseException2 extends SnpsSimpleMessageException {

    public ParseException2() {
        super();
    }

    public ParseException2(String message) {
        super(message);
    }

}
