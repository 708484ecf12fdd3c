/*
 * Translator checked exception that either carries its own message or wraps another Throwable in a
 * private field. When a cause is wrapped, getMessage formats the cause's class name and message
 * through a bundle pattern, and printStackTrace prints the cause's trace in place of this
 * exception's own.
 */
package com.torrorix.language.translator;

import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.exception.SnpsAbstractException;

import java.util.ResourceBundle;

public class SnpsTranslatorException extends SnpsAbstractException {
    private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
    private Throwable wrappedCause = null;
    private static final String messageFormat = bundle.getString(decodeString(""));

    public SnpsTranslatorException() {
    }

    public SnpsTranslatorException(final String message) {
        super(message);
    }

    /**
     * The cause is kept in wrappedCause and not passed to the superclass constructor, so
     * getMessage and printStackTrace reach it only through the wrapped branches below.
     */
    public SnpsTranslatorException(final Throwable cause) {
        setWrappedCause(cause);
    }

    public String getMessage() {
        if (getWrappedCause() == null) {
            return super.getMessage();
        }
        // The pattern receives two arguments in order: the cause's fully qualified class name,
        // then its message, which may be null.
        return new SnpsPrintfFormat(messageFormat).sprintf(new Object[]{getWrappedCause().getClass().getName(), getWrappedCause().getMessage()});
    }

    protected Throwable getWrappedCause() {
        return wrappedCause;
    }

    /**
     * Without a cause this prints the exception's own trace and returns while jumpFlag is zero.
     */
    public void printStackTrace() {
        if (getWrappedCause() == null) {
            super.printStackTrace();
            if (SnpsTranslatorLang.jumpFlag == 0) {
                return;
            }
        }
        getWrappedCause().printStackTrace();
    }

    private void setWrappedCause(final Throwable cause) {
        wrappedCause = cause;
    }

    private static String decodeString(final String string) {
        final char[] charBuffer = string.toCharArray();
        for (int i = 0, size = charBuffer.length; i < size; i++) {
            int magic;
            switch (i % 5) {
                case 0:
                    magic = 0x61;
                    break;
                case 1:
                    magic = 0x7a;
                    break;
                case 2:
                    magic = 0x3c;
                    break;
                case 3:
                    magic = 0x70;
                    break;
                default:
                    magic = 0x2a;
                    break;
            }
            charBuffer[i] = (char) (charBuffer[i] ^ magic);
        }
        return new String(charBuffer);
    }
}
