/*
 * Message exception for this package. It adds no behaviour to SnpsSimpleMessageException and only
 * passes an optional message to it.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

public class DwgSimpleException extends SnpsSimpleMessageException {

    public DwgSimpleException() {
    }

    public DwgSimpleException(String msg) {
        super(msg);
    }

}
