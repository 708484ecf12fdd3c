/*
 * Checked exception for failures in the web service invocation layer. Each constructor passes its
 * message and cause straight to SnpsAbstractException, and WebServiceFactory uses the cause-only
 * form to wrap reflection and initialization errors.
 */
package com.torrorix.wsinvocation;

import com.torrorix.tools.core.exception.SnpsAbstractException;

public class SnpsWSInvocationException extends SnpsAbstractException {
    public static boolean flag;

    public SnpsWSInvocationException(String string, Throwable throwable) {
        super(string, throwable);
    }

    public SnpsWSInvocationException(String string) {
        super(string);
    }

    public SnpsWSInvocationException(Throwable throwable) {
        super(throwable);
    }

    public SnpsWSInvocationException() {
        super();
    }
}
