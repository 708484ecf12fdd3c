/*
 * Checked translator exception with no added state, passing only an optional message to its
 * superclass.
 */
package com.torrorix.language.translator;

import com.torrorix.tools.core.exception.SnpsAbstractException;

public class SnpsTranslatorFailure extends SnpsAbstractException {
    public SnpsTranslatorFailure() {
    }

    public SnpsTranslatorFailure(final String message) {
        super(message);
    }
}
