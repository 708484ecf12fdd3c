/*
 * Checked exception with the four standard Exception constructors and no state or behaviour of its
 * own.
 */
package com.torrorix.graphical.actions2;

public class SearchException extends Exception {
    public SearchException() {
        super();
    }

    public SearchException(String message) {
        super(message);
    }

    public SearchException(Throwable cause) {
        super(cause);
    }

    public SearchException(String message, Throwable cause) {
        super(message, cause);
    }

}
